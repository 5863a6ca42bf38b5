/*
 * Carries the email address sent to request a password reset.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequestDto(
    val email: String,
)
