/*
 * Holds one notification decoded by kotlinx.serialization, with defaults so payloads may omit the
 * optional keys.
 */
package com.talravex.app.feature.notifications.data.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id, channel, title and body are present; a missing createdAt becomes 0.
 */
@Serializable
data class NotificationItemDto(
    val id: String,
    val channel: String,
    val title: String,
    val body: String,
    val image: String? = null,
    val isViewed: Boolean = false,
    val createdAt: Long = 0L,
    val profileId: String? = null,
    val postId: String? = null,
    val platform: String? = null,
    val url: String? = null
)
