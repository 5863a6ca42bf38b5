/*
 * Decodes a planner list nested under "data", empty when the field is missing.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectPlannersEnvelopeDto(
    val data: List<ProjectPlannerDto> = emptyList(),
)
