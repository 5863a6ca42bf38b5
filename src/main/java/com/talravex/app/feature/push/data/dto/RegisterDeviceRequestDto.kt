/*
 * Serializable request body pairing a device uuid with its push token.
 */
package com.talravex.app.feature.push.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequestDto(
    val uuid: String,
    val token: String,
)
