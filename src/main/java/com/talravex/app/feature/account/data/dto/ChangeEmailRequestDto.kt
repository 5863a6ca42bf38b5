/*
 * Serializable request body pairing an email with a password; both fields are required and have no
 * defaults.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChangeEmailRequestDto(
    val email: String,
    val password: String,
)
