/*
 * Shows a modal bottom sheet for editing a post caption, with a paste action, live length counters
 * and tappable hashtag suggestions grouped by category. All content comes from the passed
 * ComposerUiState, and every edit leaves through a callback, so the caller must write the changes
 * back into that state for the sheet to show them. The only state the sheet keeps is the key of
 * the selected hashtag category. A LaunchedEffect re-resolves that key through selectionKey
 * whenever the group list changes. Two private helpers draw the parts: HashtagGroupChip draws each
 * category chip, and TextCounters draws the counter row.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material.icons.outlined.Tag
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.OpTeal
import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryDto
import com.talravex.app.feature.hashtags.data.dto.displayTitle
import com.talravex.app.feature.hashtags.data.dto.tagList
import com.talravex.app.feature.posts.composer.ComposerUiState

/**
 * Caption bottom sheet: caption text field → char/hashtag(+mentions) counters →
 * hashtag category chips with the tags of the active category (tap → append to
 * text) → Done button.
 */
@Composable
fun CaptionSheet(
    uiState: ComposerUiState,
    onTextChange: (String) -> Unit,
    onPaste: (String) -> Unit,
    onAppendTag: (String) -> Unit,
    onAppendTags: (List<String>) -> Unit,
    onManageHashtags: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // The clipboard is read only when the paste control is tapped, not during composition.
    val clipboard = LocalClipboardManager.current

    // fallbackTitle is passed to displayTitle for both the chips and the active-group heading, so
    // untitled groups get the same label in both places.
    val groups = uiState.hashtagGroups
    val fallbackTitle = stringResource(R.string.hashtags_title)

    // Selected category chip; kept across group reloads while its key is still present.
    var selectedKey by remember { mutableStateOf<String?>(null) }
    // Runs on first composition and again each time the groups list changes by equality. A
    // selection whose key still exists is kept. Otherwise it picks the first group that has tags,
    // then the first group of any kind, and null when the list is empty. Example: groups A with 0
    // tags and B with 3 tags, nothing selected, so B is selected. The effect runs after
    // composition, so the first frame has no active group and shows no tag panel.
    LaunchedEffect(groups) {
        val keys = groups.map { it.selectionKey() }
        if (selectedKey == null || selectedKey !in keys) {
            selectedKey = groups.firstOrNull { it.tagList().isNotEmpty() }?.selectionKey()
                ?: groups.firstOrNull()?.selectionKey()
        }
    }
    // If two groups produce the same key, both chips show as selected and the first matching group
    // supplies the tags.
    val activeDto = groups.firstOrNull { it.selectionKey() == selectedKey }
    // Falls back to an empty list when no group is active, so the checks below only need to test
    // for emptiness.
    val activeTags = activeDto?.tagList().orEmpty()

    val chrome = MaterialTheme.opChrome
    // Tapping outside the sheet and pressing the Done button below both end in onDismiss, so the
    // caller handles both ways of closing in the same way.
    val sheetState = rememberExpandedSheetState()
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // Vertical scrolling lets the text field, counters and a long tag list go beyond the sheet
        // height without being cut off.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Caption header + paste.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = stringResource(R.string.composer_text_label),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    color = chrome.headline,
                )
                Row(
                    modifier = Modifier
                        .clip(OpButtonShape)
                        .background(chrome.iconTile)
                        .clickable {
                            // getText() returns null when the clipboard holds no text, and then
                            // nothing is sent. Otherwise the raw clipboard string goes to onPaste,
                            // and the caller decides where it is inserted.
                            clipboard.getText()?.let { onPaste(it.text) }
                        }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Icon(
                        imageVector = Icons.Outlined.ContentPaste,
                        contentDescription = null,
                        tint = chrome.iconTint,
                        modifier = Modifier.size(16.dp),
                    )
                    Text(
                        text = stringResource(R.string.composer_caption_paste),
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = chrome.secondary,
                    )
                }
            }

            // A controlled field: typing only appears if the caller updates uiState.text in
            // response to onTextChange.
            OutlinedTextField(
                value = uiState.text,
                onValueChange = onTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp),
                placeholder = {
                    Text(
                        text = stringResource(R.string.composer_caption_write_placeholder),
                        color = chrome.placeholder,
                    )
                },
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = OpTeal,
                    focusedBorderColor = OpTeal,
                    unfocusedBorderColor = chrome.formBorder,
                ),
            )

            // The counters are recomputed from uiState on each recomposition, so they follow the
            // text only as fast as the caller updates the counts.
            TextCounters(uiState)

            // With no groups, only a label and the optional manage link are shown. The chip row
            // and the tag panel are skipped.
            if (groups.isEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(R.string.composer_hashtags_label),
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                        color = chrome.secondary,
                    )
                    // The manage link is hidden when no onManageHashtags callback is given. The
                    // same rule applies in the branch for non-empty groups.
                    if (onManageHashtags != null) {
                        Text(
                            text = stringResource(R.string.composer_caption_manage_hashtags),
                            modifier = Modifier.clickable(onClick = onManageHashtags),
                            style = MaterialTheme.typography.labelMedium.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                            color = OpTeal,
                        )
                    }
                }
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            text = stringResource(R.string.composer_caption_hashtag_groups),
                            style = MaterialTheme.typography.labelMedium.copy(
                                fontWeight = FontWeight.Medium,
                            ),
                            color = chrome.secondary,
                        )
                        if (onManageHashtags != null) {
                            Text(
                                text = stringResource(R.string.composer_caption_manage_hashtags),
                                modifier = Modifier.clickable(onClick = onManageHashtags),
                                style = MaterialTheme.typography.labelMedium.copy(
                                    fontWeight = FontWeight.SemiBold,
                                ),
                                color = OpTeal,
                            )
                        }
                    }
                    // Chips are laid out in one horizontally scrolling line, so any number of
                    // categories fits without wrapping.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Every group gets a chip, including empty ones. Those are dimmed but
                        // still selectable. Tapping writes the key directly, and the
                        // LaunchedEffect keeps it because the key is present in the list.
                        groups.forEach { group ->
                            val key = group.selectionKey()
                            val count = group.tagList().size
                            HashtagGroupChip(
                                title = group.displayTitle(fallbackTitle),
                                count = count,
                                selected = key == selectedKey,
                                dimmed = count == 0,
                                onClick = { selectedKey = key },
                            )
                        }
                    }
                    // Inside this branch activeDto can still be null for the first frame, before
                    // the LaunchedEffect has chosen a key.
                    if (activeDto != null) {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Text(
                                    text = stringResource(
                                        R.string.composer_caption_group_hashtags,
                                        activeDto.displayTitle(fallbackTitle),
                                    ),
                                    style = MaterialTheme.typography.labelMedium.copy(
                                        fontWeight = FontWeight.Medium,
                                    ),
                                    color = chrome.secondary,
                                )
                                // The insert-all link appears only when the active group has tags.
                                if (activeTags.isNotEmpty()) {
                                    Text(
                                        text = stringResource(R.string.composer_caption_tap_to_insert),
                                        modifier = Modifier.clickable {
                                            // Sends all tags of the active group to onAppendTags
                                            // in one call, as plain strings in group order,
                                            // without the leading '#'.
                                            onAppendTags(activeTags.map { it.tag })
                                        },
                                        style = MaterialTheme.typography.labelMedium.copy(
                                            fontWeight = FontWeight.SemiBold,
                                        ),
                                        color = OpTeal,
                                    )
                                }
                            }
                            // A selected group with no tags shows a placeholder message instead of
                            // an empty flow row.
                            if (activeTags.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.composer_caption_group_empty),
                                    color = chrome.placeholder,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            } else {
                                FlowRow(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    // The '#' is added only for display. onAppendTag receives
                                    // entry.tag exactly as stored.
                                    activeTags.forEach { entry ->
                                        Text(
                                            text = "#${entry.tag}",
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(999.dp))
                                                .background(chrome.iconTile)
                                                .clickable { onAppendTag(entry.tag) }
                                                .padding(horizontal = 14.dp, vertical = 9.dp),
                                            style = MaterialTheme.typography.labelLarge.copy(
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight.SemiBold,
                                            ),
                                            color = chrome.secondary,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Done button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .shadow(elevation = 8.dp, shape = OpButtonShape)
                    .clip(OpButtonShape)
                    .background(OpBrandGradient)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                // The Done button only dismisses. Caption edits have already been passed on
                // through the callbacks as they happened.
                Text(
                    text = stringResource(R.string.composer_text_done),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Draws one category as a pill with a tag icon, the title and the tag count. Selection changes the
 * colours of the icon tile and its tint. Dimming lowers the title and count to half opacity, but
 * only when the chip is not selected. Example: an empty, unselected group draws at 0.5 alpha,
 * while the same group drawn as selected is at full opacity.
 */
@Composable
private fun HashtagGroupChip(
    title: String,
    count: Int,
    selected: Boolean,
    dimmed: Boolean,
    onClick: () -> Unit,
) {
    val chrome = MaterialTheme.opChrome
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .border(1.5.dp, chrome.formBorder, RoundedCornerShape(999.dp))
            .clickable(onClick = onClick)
            .padding(start = 8.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(if (selected) chrome.successContainer else chrome.iconTile),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Outlined.Tag,
                contentDescription = null,
                tint = if (selected) chrome.onSuccessContainer else chrome.iconTint,
                modifier = Modifier.size(13.dp),
            )
        }
        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            ),
            color = chrome.headline.copy(alpha = if (dimmed && !selected) 0.5f else 1f),
        )
        Text(
            text = count.toString(),
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
            color = chrome.placeholder.copy(alpha = if (dimmed && !selected) 0.5f else 1f),
        )
    }
}

/**
 * Draws the counter row. A counter turns red when its own count is strictly greater than its
 * limit. The shared baseColor also turns red when any counter is over, so one overflow colours the
 * whole row. Example: chars 120/100 with hashtags 3/5 shows both counters in the error colour. A
 * count equal to its limit stays normal.
 */
@Composable
private fun TextCounters(uiState: ComposerUiState) {
    // Any limit left null is skipped, so a counter without a limit can never cause the overflow
    // state.
    val overLimit = (uiState.charLimit != null && uiState.charCount > uiState.charLimit!!) ||
        (uiState.hashLimit != null && uiState.hashtagCount > uiState.hashLimit!!) ||
        (uiState.mentionsLimit != null && uiState.mentionCount > uiState.mentionsLimit!!)
    val baseColor = if (overLimit) MaterialTheme.colorScheme.error else MaterialTheme.opChrome.placeholder
    FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        val charLimit = uiState.charLimit
        // The character counter is always shown. Without a limit it uses the unlimited string,
        // which takes only the count.
        val charText = if (charLimit != null) {
            stringResource(R.string.composer_counter_chars, uiState.charCount, charLimit)
        } else {
            stringResource(R.string.composer_counter_chars_unlimited, uiState.charCount)
        }
        Text(
            text = charText,
            color = if (charLimit != null && uiState.charCount > charLimit) {
                MaterialTheme.colorScheme.error
            } else {
                baseColor
            },
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
        )
        // Hashtag and mention counters appear only when their limit is set. Without a limit there
        // is no hashtag or mention counter at all.
        uiState.hashLimit?.let { limit ->
            Text(
                text = stringResource(R.string.composer_counter_hashtags, uiState.hashtagCount, limit),
                color = if (uiState.hashtagCount > limit) {
                    MaterialTheme.colorScheme.error
                } else {
                    baseColor
                },
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
            )
        }
        uiState.mentionsLimit?.let { limit ->
            Text(
                text = stringResource(R.string.composer_counter_mentions, uiState.mentionCount, limit),
                color = if (uiState.mentionCount > limit) {
                    MaterialTheme.colorScheme.error
                } else {
                    baseColor
                },
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp),
            )
        }
    }
}

/**
 * Builds a key that stays stable across reloads for keeping the selection. It uses the first
 * non-null field in the order id, category, title, categoryName. The prefix keeps equal values
 * from different fields apart: id "5" gives "id:5" and category "5" gives "cat:5". A group with
 * none of these fields falls back to hashCode(), so its selection survives a reload only if the
 * reloaded object returns the same hash.
 */
private fun HashtagCategoryDto.selectionKey(): String =
    id?.let { "id:$it" }
        ?: category?.let { "cat:$it" }
        ?: title?.let { "title:$it" }
        ?: categoryName?.let { "name:$it" }
        ?: "hash:${hashCode()}"
