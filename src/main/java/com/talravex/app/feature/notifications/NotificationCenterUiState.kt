/*
 * Screen state whose defaults describe an empty inbox that is still loading and not refreshing.
 */
package com.talravex.app.feature.notifications

data class NotificationCenterUiState(
    val items: List<InboxNotification> = emptyList(),
    val unreadCount: Int = 0,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
)
