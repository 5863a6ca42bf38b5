/*
 * Wraps one project planner under a required data key for decoding.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectPlannerEnvelopeDto(
    val data: ProjectPlannerDto,
)
