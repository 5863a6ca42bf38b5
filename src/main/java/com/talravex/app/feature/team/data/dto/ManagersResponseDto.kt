/*
 * Serializable wrapper exposing the managers envelope under a top-level data key.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ManagersResponseDto(
    val data: ManagersEnvelopeDto
)
