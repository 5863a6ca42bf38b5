/*
 * Serializable request body whose only field is the code string.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmOneTimeCodeRequestDto(
    val code: String,
)
