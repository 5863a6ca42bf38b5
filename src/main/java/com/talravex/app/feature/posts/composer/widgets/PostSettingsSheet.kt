/*
 * Renders a stateless settings sheet for a publication: every value arrives as a parameter and
 * every change leaves through a callback, so a switch or chip only moves after the caller feeds
 * the new value back in. PostSettingsSheet builds a scrolling column holding a title, a series of
 * toggle rows, an optional strategy chip group and a done button. SettingsToggleRow draws each
 * label-and-switch pair. A swipe, an outside tap and the done button all end in the same onDismiss
 * callback.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState

// Bottom sheet with per-publication settings. Each optional row is rendered
// only when its matching availability flag is set.
@Composable
fun PostSettingsSheet(
    needApproval: Boolean,
    onNeedApprovalChange: (Boolean) -> Unit,
    shareToFeedAvailable: Boolean,
    shareToFeed: Boolean,
    onShareToFeedChange: (Boolean) -> Unit,
    countsDisabledAvailable: Boolean,
    countsDisabled: Boolean,
    onCountsDisabledChange: (Boolean) -> Unit,
    disableCommentsAvailable: Boolean,
    disableComments: Boolean,
    onDisableCommentsChange: (Boolean) -> Unit,
    hideLikesAvailable: Boolean,
    hideLikes: Boolean,
    onHideLikesChange: (Boolean) -> Unit,
    pinPublicationAvailable: Boolean,
    pinPublication: Boolean,
    onPinPublicationChange: (Boolean) -> Unit,
    blogViewAvailable: Boolean,
    telegramBlogView: Boolean,
    onTelegramBlogViewChange: (Boolean) -> Unit,
    showCaptionAboveMediaAvailable: Boolean,
    showCaptionAboveMedia: Boolean,
    onShowCaptionAboveMediaChange: (Boolean) -> Unit,
    vkGridAvailable: Boolean,
    vkShowMediaAsGrid: Boolean,
    onVkShowMediaAsGridChange: (Boolean) -> Unit,
    graduationStrategyAvailable: Boolean,
    graduationStrategy: String,
    onGraduationStrategyChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val expandedSheetState = rememberExpandedSheetState()
    // ModalBottomSheet stays on screen for as long as the caller keeps composing it.
    // onDismissRequest only reports the request, so the caller must stop calling PostSettingsSheet
    // for the sheet to go away.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = expandedSheetState,
    ) {
        // verticalScroll keeps the rows reachable when many optional rows are visible. The two
        // padding calls stack, giving 20dp on both sides and 24dp at the bottom. spacedBy(12.dp)
        // inserts space only between visible children, so a hidden row leaves no empty gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.composer_settings_label),
                style = MaterialTheme.typography.titleMedium,
            )

            // This row has no availability flag, so it is shown every time the sheet is open.
            SettingsToggleRow(
                label = stringResource(R.string.composer_settings_need_approval),
                checked = needApproval,
                onCheckedChange = onNeedApprovalChange,
            )
            // Each block below pairs an availability flag with a value and its callback. The order
            // of the blocks sets the order of the rows on screen.
            if (shareToFeedAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_share_to_feed),
                    checked = shareToFeed,
                    onCheckedChange = onShareToFeedChange,
                )
            }
            if (countsDisabledAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_counts_disabled),
                    checked = countsDisabled,
                    onCheckedChange = onCountsDisabledChange,
                )
            }
            if (disableCommentsAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_disable_comments),
                    checked = disableComments,
                    onCheckedChange = onDisableCommentsChange,
                )
            }
            if (hideLikesAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_hide_likes),
                    checked = hideLikes,
                    onCheckedChange = onHideLikesChange,
                )
            }
            if (pinPublicationAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_pin_publication),
                    checked = pinPublication,
                    onCheckedChange = onPinPublicationChange,
                )
            }
            // The gating flag is named blogViewAvailable, while the value and callback it guards
            // carry the telegram prefix.
            if (blogViewAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_telegram_blog_view),
                    checked = telegramBlogView,
                    onCheckedChange = onTelegramBlogViewChange,
                )
            }
            if (showCaptionAboveMediaAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_caption_above_media),
                    checked = showCaptionAboveMedia,
                    onCheckedChange = onShowCaptionAboveMediaChange,
                )
            }
            if (vkGridAvailable) {
                SettingsToggleRow(
                    label = stringResource(R.string.composer_settings_vk_media_grid),
                    checked = vkShowMediaAsGrid,
                    onCheckedChange = onVkShowMediaAsGridChange,
                )
            }
            // The label and the chip row share one flag, so they appear or disappear together.
            if (graduationStrategyAvailable) {
                Text(
                    text = stringResource(R.string.composer_settings_graduation_strategy_label),
                    style = MaterialTheme.typography.labelMedium,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each pair maps the string sent to the callback to its display label. A chip
                    // is selected only on exact string equality, so a graduationStrategy outside
                    // these three values leaves every chip unselected. Clicking a chip that is
                    // already selected sends the same value again and does not clear the
                    // selection.
                    listOf(
                        "" to stringResource(R.string.composer_settings_graduation_strategy_none),
                        "MANUAL" to stringResource(R.string.composer_settings_graduation_strategy_manual),
                        "SS_PERFORMANCE" to stringResource(R.string.composer_settings_graduation_strategy_ss_performance),
                    ).forEach { (value, label) ->
                        FilterChip(
                            selected = graduationStrategy == value,
                            onClick = { onGraduationStrategyChange(value) },
                            label = { Text(label) },
                        )
                    }
                }
            }

            // The button calls the same onDismiss as a swipe or outside tap, so the caller handles
            // both ways of closing in one place.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.composer_text_done))
            }
        }
    }
}

/**
 * Lays out a full-width row with the label at the start and the switch at the end, using
 * SpaceBetween. The row keeps no state of its own: the switch shows checked until the caller
 * recomposes it with a new value.
 */
@Composable
private fun SettingsToggleRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
        // On a tap, Switch passes the opposite of checked to onCheckedChange. For example, a row
        // with checked = false reports true.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
