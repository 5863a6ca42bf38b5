/*
 * Holds fixed composable lambdas for the post composer screen: icons, button labels, text field
 * labels, and list section headers and spacers. Each val is created once, when the object is first
 * accessed, and is then reused. A caller therefore passes the same lambda instance on every
 * recomposition instead of building a new one. None of the lambdas reads its caller's state, and
 * text comes from string resources looked up at composition time, so it follows the current
 * locale. Each receiver type matches the slot the lambda fills: RowScope for button content,
 * LazyItemScope for lazy list items, and none for icon and label slots.
 */
package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R
import com.talravex.app.core.designsystem.opChrome

/**
 * Cached composable lambdas used by ComposerScreen.kt.
 */
@Suppress("ktlint", "detekt", "unused", "UnusedReceiverParameter", "MayBeConstant")
object ComposableSingletonsComposerScreen {

    /**
     * The contentDescription is null, so accessibility services treat this icon as decorative and
     * the surrounding control must carry the label.
     */
    internal val closeIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
    /**
     * The RowScope receiver only lets this lambda fill a button's content slot. The colour comes
     * from the opChrome palette rather than from colorScheme.
     */
    internal val saveDraftButtonLabel: @Composable RowScope.() -> Unit = { Text(
                stringResource(R.string.composer_save_draft),
                color = MaterialTheme.opChrome.secondary,
                style = MaterialTheme.typography.labelMedium,
            ) }
    /**
     * The Box centres the text within whatever size the caller's slot gives it.
     */
    internal val previewButtonLabel: @Composable () -> Unit = {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        stringResource(R.string.composer_preview),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
    internal val crosspostingDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(
                stringResource(R.string.composer_text_done),
                color = MaterialTheme.colorScheme.primary,
            ) }
    /**
     * Header for a lazy list section. The copy keeps labelLarge but overrides it to 12 sp
     * SemiBold.
     */
    internal val unassignedSectionHeader: @Composable LazyItemScope.() -> Unit = { Text(
                stringResource(R.string.profiles_unassigned_label),
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            ) }
    /**
     * Both spacers add 12 dp after a section. They are separate vals, so one section's gap can
     * change without touching the other.
     */
    internal val sectionEndSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(
                        Modifier.height(12.dp)
                    ) }
    internal val unassignedSectionEndSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(
                        Modifier.height(12.dp)
                    ) }
    /**
     * Unlike closeIcon, this icon is announced to accessibility services with the common cancel
     * string.
     */
    internal val mediaTagCloseIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.common_cancel)) }
    /**
     * The 14 dp size makes the icon fit small overlay buttons. mediaTagRemoveIcon and
     * productTagRemoveIcon repeat this exact icon under their own names.
     */
    internal val mediaRemoveIcon: @Composable () -> Unit = { Icon(
                                                            Icons.Filled.Close,
                                                            contentDescription = stringResource(
                                                                R.string.composer_media_remove_cd,
                                                            ),
                                                            modifier = Modifier.size(14.dp),
                                                        ) }
    internal val productTagCloseIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.common_cancel)) }
    /**
     * The refresh icon is labelled with its own string resource, so screen readers announce the
     * action rather than a generic cancel.
     */
    internal val productCatalogsRefreshIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, stringResource(R.string.composer_product_tagging_refresh)) }
    internal val mediaTagRemoveIcon: @Composable () -> Unit = { Icon(
                                                                Icons.Filled.Close,
                                                                contentDescription = stringResource(
                                                                    R.string.composer_media_remove_cd,
                                                                ),
                                                                modifier = Modifier.size(14.dp),
                                                            ) }
    /**
     * This is plain Text with no style, so its look comes from the text field's label slot.
     */
    internal val productSearchLabel: @Composable () -> Unit = { Text(text = stringResource(R.string.composer_product_tagging_search_label)) }
    /**
     * Each done label in this object shows the same string. They stay distinct vals so that one
     * sheet's button can change without affecting the others.
     */
    internal val productTagDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
    internal val productTagRemoveIcon: @Composable () -> Unit = { Icon(
                                                            Icons.Filled.Close,
                                                            contentDescription = stringResource(
                                                                R.string.composer_media_remove_cd,
                                                            ),
                                                            modifier = Modifier.size(14.dp),
                                                        ) }
    /**
     * This uses the same 14 dp sizing as the remove icons, so edit and remove buttons match in
     * size.
     */
    internal val mediaEditIcon: @Composable () -> Unit = { Icon(
                                                                Icons.Filled.Edit,
                                                                contentDescription = stringResource(R.string.composer_media_edit_cd),
                                                                modifier = Modifier.size(14.dp),
                                                            ) }
    internal val mediaTagDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
    /**
     * Like the other field labels below, this is unstyled Text meant for a text field's label
     * slot.
     */
    internal val youtubeTagsLabel: @Composable () -> Unit = { Text(text = stringResource(R.string.composer_youtube_tags_label)) }
    internal val youtubeTagsDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
    internal val altTextDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
    internal val firstCommentLabel: @Composable () -> Unit = { Text(text = stringResource(R.string.composer_first_comment_label)) }
    internal val firstCommentDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
    internal val gmbEventTitleLabel: @Composable () -> Unit = { Text(text = stringResource(R.string.composer_gmb_event_title_label)) }
    internal val gmbEventTitleDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
    internal val gmbCtaUrlLabel: @Composable () -> Unit = { Text(text = stringResource(R.string.composer_gmb_cta_url_label)) }
    internal val gmbCtaUrlDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.composer_text_done)) }
}
