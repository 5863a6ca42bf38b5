/*
 * Decodes one planner slot, keeping the "time_iso" value as a raw string that stays null when the
 * key is missing.
 */
package com.talravex.app.feature.planner.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlannerSlotDto(
    val time_iso: String? = null
)
