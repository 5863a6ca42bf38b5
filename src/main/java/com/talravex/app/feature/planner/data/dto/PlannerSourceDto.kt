package com.talravex.app.feature.planner.data.dto

import kotlinx.serialization.Serializable

/**
 * Sent as `planner_source` when a post of a project is scheduled into a planner slot: the project
 * planner's id and the picked slot's time_iso (ISO 8601 with offset), as its cells list gave it.
 */
@Serializable
data class PlannerSourceDto(
    val planner_id: Long,
    val time_iso: String? = null,
)
