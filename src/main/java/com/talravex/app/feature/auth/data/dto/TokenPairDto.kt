/*
 * Serializable access and refresh token pair; both fields are required, non-null strings.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TokenPairDto(
    val access_token: String,
    val refresh_token: String,
)
