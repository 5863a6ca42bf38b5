/*
 * Serializable platform, token and device fields; each property name is its serialized key.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SocialLoginRequestDto(
    val platform: String,
    val token: String,
    val device_id: String,
    val device_name: String,
)
