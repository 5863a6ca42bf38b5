package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

/**
 * One open cell of a project planner, like the profile planner's PlannerSlotDto; absent or null
 * time_iso gives null.
 */
@Serializable
data class ProjectPlannerSlotDto(
    val time_iso: String? = null,
)
