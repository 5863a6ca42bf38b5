package com.talravex.app.feature.notifications

/**
 * One row of the notification center, mapped from a stored NotificationEntity. section is one of
 * "today", "yesterday" or "earlier".
 */
data class InboxNotification(
    val id: String,
    val kind: NotificationKind,
    val title: String,
    val body: String,
    val timeLabel: String,
    val section: String,
    val unread: Boolean,
    val image: String?,
    val profileId: String?,
    val postId: String?,
    val platform: String?,
    val url: String?,
) {
    /** News (offers and updates) go to everyone: a swipe marks them read instead of deleting them. */
    val isBroadcast: Boolean
        get() = kind == NotificationKind.OFFER || kind == NotificationKind.UPDATE
}
