/*
 * Marks a notification as read by id, then stores it in the shared selection state so observers of
 * that state see it as chosen.
 */
package com.talravex.app.feature.notifications

import androidx.compose.runtime.MutableState

internal class MarkReadAndSelectAction(
    private val viewModel: NotificationCenterViewModel,
    private val item: InboxNotification,
    private val selectedItem: MutableState<InboxNotification?>,
) : () -> Unit {

    override fun invoke() {
        viewModel.markRead(item.id)
        selectedItem.value = item
    }
}
