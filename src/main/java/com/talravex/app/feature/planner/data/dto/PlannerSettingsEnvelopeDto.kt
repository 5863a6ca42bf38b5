/*
 * Decodes a JSON object whose "data" key holds planner settings, yielding an empty list when the
 * key is absent.
 */
package com.talravex.app.feature.planner.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlannerSettingsEnvelopeDto(
    val data: List<PlannerSettingDto> = emptyList()
)
