/*
 * Decodes a JSON object whose "data" key lists planner slots, falling back to an empty list when
 * that key is absent.
 */
package com.talravex.app.feature.planner.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlannerSlotsEnvelopeDto(
    val data: List<PlannerSlotDto> = emptyList()
)
