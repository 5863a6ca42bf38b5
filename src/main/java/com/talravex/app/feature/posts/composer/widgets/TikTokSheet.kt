/*
 * Renders a modal bottom sheet that edits a video post's publishing options: a title, one of three
 * privacy levels, four interaction switches and a commercial-content disclosure group. The sheet
 * is stateless apart from its scroll position. Every value arrives as a parameter, and every edit
 * leaves through the matching callback, so the caller must store each change and pass it back in
 * before the screen reflects it. Privacy chips are built from PRIVACY_LEVELS and labelled by
 * tikTokPrivacyLevelLabel, while each switch is drawn by TikTokToggleRow.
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState

/**
 * List order sets the left-to-right chip order. Each string is both compared with privacyLevel and
 * passed unchanged to onPrivacyLevelChange. Every entry needs a branch in tikTokPrivacyLevelLabel,
 * or its chip shows the raw code.
 */
private val PRIVACY_LEVELS = listOf("PUBLIC_TO_EVERYONE", "MUTUAL_FOLLOW_FRIENDS", "SELF_ONLY")

@Composable
fun TikTokSheet(
    title: String,
    privacyLevel: String,
    allowComment: Boolean,
    allowDuet: Boolean,
    allowStitch: Boolean,
    autoAddMusic: Boolean,
    hasCommercialContent: Boolean,
    hasOwnCommercialContent: Boolean,
    hasThirdPartyCommercialContent: Boolean,
    onTitleChange: (String) -> Unit,
    onPrivacyLevelChange: (String) -> Unit,
    onAllowCommentChange: (Boolean) -> Unit,
    onAllowDuetChange: (Boolean) -> Unit,
    onAllowStitchChange: (Boolean) -> Unit,
    onAutoAddMusicChange: (Boolean) -> Unit,
    onHasCommercialContentChange: (Boolean) -> Unit,
    onHasOwnCommercialContentChange: (Boolean) -> Unit,
    onHasThirdPartyCommercialContentChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // A swipe-down or outside tap calls onDismiss, just as the Done button does, so closing is
    // always left to the caller.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberExpandedSheetState(),
    ) {
        // Vertical scrolling keeps every row reachable on short screens. Both paddings are applied
        // after verticalScroll, so the insets sit inside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Title
            OutlinedTextField(
                value = title,
                onValueChange = onTitleChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.composer_title_field_label)) },
            )

            // Privacy level chips
            Text(
                text = stringResource(R.string.composer_tiktok_privacy_label),
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Selection uses plain string equality. A privacyLevel that is not in the list,
                // such as an empty string, leaves no chip selected. Tapping the already selected
                // chip still fires onPrivacyLevelChange with the same value.
                PRIVACY_LEVELS.forEach { level ->
                    val selected = privacyLevel == level
                    FilterChip(
                        selected = selected,
                        onClick = { onPrivacyLevelChange(level) },
                        label = { Text(text = tikTokPrivacyLevelLabel(level)) },
                    )
                }
            }

            // Interactions toggles
            Text(
                text = stringResource(R.string.composer_tiktok_interactions_label),
                style = MaterialTheme.typography.titleMedium,
            )
            // The four interaction switches are independent of one another. Each one forwards its
            // new value unchanged, and nothing here enforces any combination.
            TikTokToggleRow(
                label = stringResource(R.string.composer_tiktok_allow_comment),
                checked = allowComment,
                onCheckedChange = onAllowCommentChange,
            )
            TikTokToggleRow(
                label = stringResource(R.string.composer_tiktok_allow_duet),
                checked = allowDuet,
                onCheckedChange = onAllowDuetChange,
            )
            TikTokToggleRow(
                label = stringResource(R.string.composer_tiktok_allow_stitch),
                checked = allowStitch,
                onCheckedChange = onAllowStitchChange,
            )
            TikTokToggleRow(
                label = stringResource(R.string.composer_tiktok_auto_add_music),
                checked = autoAddMusic,
                onCheckedChange = onAutoAddMusicChange,
            )

            // Commercial content
            Text(
                text = stringResource(R.string.composer_tiktok_commercial_label),
                style = MaterialTheme.typography.titleMedium,
            )
            TikTokToggleRow(
                label = stringResource(R.string.composer_tiktok_has_commercial_content),
                checked = hasCommercialContent,
                onCheckedChange = onHasCommercialContentChange,
            )
            // The two sub-switches appear only while the parent switch is on. Hiding them does not
            // reset their values, so turning the parent off and then on again shows whatever
            // sub-values the caller last stored.
            if (hasCommercialContent) {
                TikTokToggleRow(
                    label = stringResource(R.string.composer_tiktok_own_commercial_content),
                    checked = hasOwnCommercialContent,
                    onCheckedChange = onHasOwnCommercialContentChange,
                )
                TikTokToggleRow(
                    label = stringResource(R.string.composer_tiktok_third_party_commercial_content),
                    checked = hasThirdPartyCommercialContent,
                    onCheckedChange = onHasThirdPartyCommercialContentChange,
                )
            }

            // Done saves nothing itself. Every edit has already been sent through its callback, so
            // this button only closes the sheet through onDismiss.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.composer_text_done))
            }
        }
    }
}

/**
 * Draws one labelled switch. The switch shows exactly the checked value it is given and reports
 * each toggle through onCheckedChange without changing anything itself.
 */
@Composable
private fun TikTokToggleRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // SpaceBetween pushes the label to the left edge and the switch to the right across the full
    // width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * Maps a privacy code to its localized label. It is composable because stringResource must run
 * during composition. Any code without a branch falls through to else and is shown verbatim.
 */
@Composable
private fun tikTokPrivacyLevelLabel(level: String): String {
    return when (level) {
        "PUBLIC_TO_EVERYONE" -> stringResource(R.string.composer_tiktok_privacy_public)
        "MUTUAL_FOLLOW_FRIENDS" -> stringResource(R.string.composer_tiktok_privacy_friends)
        "SELF_ONLY" -> stringResource(R.string.composer_tiktok_privacy_private)
        else -> level
    }
}
