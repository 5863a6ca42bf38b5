/*
 * Registration payload of email and password plus device identifiers, serialized under snake_case
 * keys.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequestDto(
    val email: String,
    val password: String,
    val device_id: String,
    val device_name: String,
)
