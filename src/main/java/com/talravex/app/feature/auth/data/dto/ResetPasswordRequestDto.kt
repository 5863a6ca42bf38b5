/*
 * Pairs email, code and password with the same device fields that registration sends.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequestDto(
    val email: String,
    val code: String,
    val password: String,
    val device_id: String,
    val device_name: String,
)
