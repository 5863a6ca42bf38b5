/*
 * Request body holding a time string and weekday numbers for creating a planner setting.
 */
package com.talravex.app.feature.planner.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreatePlannerSettingRequestDto(
    val time: String,
    val weekdays: List<Int>,
)
