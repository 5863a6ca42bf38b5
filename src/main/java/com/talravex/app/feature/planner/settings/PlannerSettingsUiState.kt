package com.talravex.app.feature.planner.settings

import com.talravex.app.feature.planner.data.dto.PlannerSettingDto

/**
 * The profile planner's slots and the inputs for a new one. selectedWeekdays holds API days
 * (1..6, 0 = Sunday), as PlannerWeekDays maps them.
 */
data class PlannerSettingsUiState(
    val isLoading: Boolean = true,
    val slots: List<PlannerSettingDto> = emptyList(),
    val newTime: String = "14:30",
    val selectedWeekdays: Set<Int> = emptySet(),
    val errorMessage: String? = null,
)
