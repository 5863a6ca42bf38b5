/*
 * Serializable project planner with id, name, optional color and planner setting items.
 */
package com.talravex.app.feature.projects.data.dto

import com.talravex.app.feature.planner.data.dto.PlannerSettingDto
import kotlinx.serialization.Serializable

/**
 * Absent color or items decode to null and an empty list.
 */
@Serializable
data class ProjectPlannerDto(
    val id: Long,
    val name: String,
    val color: String? = null,
    val items: List<PlannerSettingDto> = emptyList(),
)
