/*
 * Serializable request body pairing a role string with a boolean set flag.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SetManagerRoleRequestDto(
    val role: String,
    val set: Boolean,
)
