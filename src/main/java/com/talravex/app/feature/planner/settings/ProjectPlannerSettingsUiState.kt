/*
 * Immutable state for the planner settings screen, from which the selected planner and its slots
 * are derived by looking up the selected id in the planner list.
 */
package com.talravex.app.feature.planner.settings

import com.talravex.app.feature.planner.data.dto.PlannerSettingDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannerDto

data class ProjectPlannerSettingsUiState(
    val isLoading: Boolean = true,
    val planners: List<ProjectPlannerDto> = emptyList(),
    val selectedPlannerId: Long? = null,
    val newTime: String = "14:30",
    val selectedWeekdays: Set<Int> = emptySet(),
    val newPlannerName: String = "",
    val createPlannerDialogOpen: Boolean = false,
    val deletePlannerDialogOpen: Boolean = false,
    val errorMessage: String? = null,
) {
    /**
     * Null when no id is selected or no planner in the list has that id.
     */
    val selectedPlanner: ProjectPlannerDto?
        get() = planners.find { it.id == selectedPlannerId }
    /**
     * Falls back to an empty list when no planner is selected.
     */
    val slots: List<PlannerSettingDto>
        get() = selectedPlanner?.items ?: emptyList()
}
