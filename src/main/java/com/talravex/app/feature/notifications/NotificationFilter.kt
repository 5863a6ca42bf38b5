/*
 * Lists four filter choices for the notification list, with ALL among them.
 */
package com.talravex.app.feature.notifications

enum class NotificationFilter {
    ALL,
    APPROVALS,
    POSTS,
    NEWS,
}
