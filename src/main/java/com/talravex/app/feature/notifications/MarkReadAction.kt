/*
 * Marks a single notification as read by its id through the view model when invoked.
 */
package com.talravex.app.feature.notifications

internal class MarkReadAction(
    private val viewModel: NotificationCenterViewModel,
    private val item: InboxNotification,
) : () -> Unit {

    override fun invoke() {
        viewModel.markRead(item.id)
    }
}
