/*
 * Deletes one notification through the view model, first clearing the shared selection when it
 * holds that same notification, compared by id.
 */
package com.talravex.app.feature.notifications

import androidx.compose.runtime.MutableState

internal class DeleteNotificationAction(
    private val item: InboxNotification,
    private val viewModel: NotificationCenterViewModel,
    private val selectedItem: MutableState<InboxNotification?>,
) : () -> Unit {

    override fun invoke() {
        if (selectedItem.value?.id == item.id) selectedItem.value = null
        viewModel.delete(item.id)
    }
}
