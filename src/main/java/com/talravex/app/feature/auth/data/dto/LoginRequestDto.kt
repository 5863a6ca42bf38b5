/*
 * Login body with credentials and device identity; property names such as device_id become JSON
 * keys by default.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val email: String,
    val password: String,
    val device_id: String,
    val device_name: String,
)
