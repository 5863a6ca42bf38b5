/*
 * Room row for one stored notification, keyed by a string id, holding display text, optional link
 * targets, a read flag and a creation timestamp.
 */
package com.talravex.app.feature.notifications.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isLocalOnly defaults to false, so rows built without it are not marked local-only.
 */
@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey val id: String,
    val channel: String,
    val title: String,
    val body: String,
    val image: String?,
    val profileId: String?,
    val postId: String?,
    val platform: String?,
    val url: String?,
    val isRead: Boolean,
    val createdAt: Long,
    val isLocalOnly: Boolean = false
)
