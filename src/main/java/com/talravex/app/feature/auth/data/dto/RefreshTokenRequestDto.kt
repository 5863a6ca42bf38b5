/*
 * Holds a refresh token for serialization, keyed by its snake_case property name.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequestDto(val refresh_token: String)
