/*
 * Asks the view model to refresh when invoked, with no arguments.
 */
package com.talravex.app.feature.notifications

internal class RefreshNotificationsAction(
    private val viewModel: NotificationCenterViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.refresh()
    }
}
