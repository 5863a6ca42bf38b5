/*
 * Serializable request body holding the new password twice as new_password and confirm_password;
 * current_password defaults to null.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequestDto(
    val current_password: String? = null,
    val new_password: String,
    val confirm_password: String,
)
