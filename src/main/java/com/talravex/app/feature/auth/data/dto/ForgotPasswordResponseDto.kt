/*
 * Deserializable reply whose single data field holds the forgot-password message payload.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordResponseDto(
    val data: ForgotPasswordMessageDto,
)
