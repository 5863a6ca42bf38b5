/*
 * Serializable button with a title and URL, both required when decoding.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TelegramButtonDto(
    val title: String,
    val url: String,
)
