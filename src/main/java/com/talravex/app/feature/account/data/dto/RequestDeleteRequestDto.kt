/*
 * Serializable request body with an optional reason and comment, both defaulting to null.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class RequestDeleteRequestDto(
    val reason: String? = null,
    val comment: String? = null,
)
