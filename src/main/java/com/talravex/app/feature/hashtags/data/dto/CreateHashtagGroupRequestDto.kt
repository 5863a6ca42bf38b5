/*
 * Serializable request body whose only field is a title string.
 */
package com.talravex.app.feature.hashtags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateHashtagGroupRequestDto(
    val title: String,
)
