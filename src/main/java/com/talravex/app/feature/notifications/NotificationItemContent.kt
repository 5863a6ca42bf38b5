/*
 * Draws one entry of a sectioned notification list as a swipeable row, picked by index from items.
 * It decides from the current section and the section list whether to draw a divider. It builds
 * click, delete and mark-read callbacks that share the view model and the selected-item state.
 * Each callback is remembered per item and view model, so recompositions with the same pair reuse
 * the same objects.
 */
package com.talravex.app.feature.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class NotificationItemContent(
    private val items: List<InboxNotification>,
    private val titleColor: Color,
    private val bodyColor: Color,
    private val timeColor: Color,
    private val divider: Color,
    private val sectionItems: List<InboxNotification>,
    private val sectionKey: String,
    private val sections: List<Pair<String, List<InboxNotification>>>,
    private val viewModel: NotificationCenterViewModel,
    private val selectedItem: MutableState<InboxNotification?>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        // No divider after the last item of the last section
        val showDivider = !(
            item == sectionItems.last() && sectionKey == sections.last().first
            )
        SwipeableNotificationRow(
            notification = item,
            titleColor = titleColor,
            bodyColor = bodyColor,
            timeColor = timeColor,
            dividerColor = divider,
            showDivider = showDivider,
            onClick = remember(viewModel, item) {
                MarkReadAndSelectAction(
                    viewModel,
                    item,
                    selectedItem,
                )
            },
            onDelete = remember(item, viewModel) {
                DeleteNotificationAction(
                    item,
                    viewModel,
                    selectedItem,
                )
            },
            onMarkRead = remember(viewModel, item) {
                MarkReadAction(
                    viewModel,
                    item,
                )
            },
        )
    }
}
