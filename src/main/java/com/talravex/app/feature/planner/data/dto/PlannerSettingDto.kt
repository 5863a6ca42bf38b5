package com.talravex.app.feature.planner.data.dto

import kotlinx.serialization.Serializable

/**
 * Настройка планировщика: день недели и время.
 * Поля `hour`/`minute` необязательны.
 */
@Serializable
data class PlannerSettingDto(
    val id: Long,
    val week_day: Int,
    val time: String,
    val hour: String? = null,
    val minute: String? = null,
)
