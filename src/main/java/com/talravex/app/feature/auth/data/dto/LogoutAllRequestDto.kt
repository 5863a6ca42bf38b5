package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

/**
 * Logout-all request body. keep_current defaults to false.
 */
@Serializable
data class LogoutAllRequestDto(
    val keep_current: Boolean = false,
)
