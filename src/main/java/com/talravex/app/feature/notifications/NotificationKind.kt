/*
 * Notification kinds; the channel mapping gives FAILED for unrecognised channels.
 */
package com.talravex.app.feature.notifications

enum class NotificationKind {
    APPROVAL,
    PUBLISHED,
    FAILED,
    OFFER,
    UPDATE,
    COMMENT,
}
