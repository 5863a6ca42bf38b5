package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

/**
 * A response without "data" decodes to no cells instead of failing.
 */
@Serializable
data class ProjectPlannerSlotsEnvelopeDto(
    val data: List<ProjectPlannerSlotDto> = emptyList(),
)
