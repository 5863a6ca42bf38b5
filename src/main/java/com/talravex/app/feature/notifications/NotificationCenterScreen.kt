/*
 * Renders the notification inbox: a row of filter chips, a pull-to-refresh list grouped into
 * today, yesterday and earlier sections, swipeable rows, and a bottom sheet with the tapped
 * notification's details. Items and refresh status come from the view model's uiState. The screen
 * narrows them by a filter held in local state, then groups what is left by each item's section
 * key. Taps, swipes and the sheet's buttons call back into the view model. The selected
 * notification lives in one state holder that the row actions share, so setting it shows the sheet
 * and clearing it hides the sheet.
 */
package com.talravex.app.feature.notifications

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.talravex.app.R
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.OpDanger
import com.talravex.app.core.designsystem.OpDangerContainerLight
import com.talravex.app.core.designsystem.OpTeal
import com.talravex.app.core.designsystem.OpTealContainerLight
import com.talravex.app.core.designsystem.OpTealDark
import com.talravex.app.core.designsystem.OpWarningContainerLight
import java.util.Locale

/**
 * Entry composable for the inbox; onBack is wired only to the top bar's back icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationCenterScreen(
    onBack: () -> Unit,
    viewModel: NotificationCenterViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Held with remember rather than rememberSaveable, so the filter goes back to ALL whenever
    // this composable leaves composition.
    var filter by remember { mutableStateOf(NotificationFilter.ALL) }
    // Kept as the MutableState object as well as a delegate, so the row actions get the same
    // holder the sheet reads below and can change the selection themselves.
    val selectedState = remember { mutableStateOf<InboxNotification?>(null) }
    var selected by selectedState

    // Colours come from the app's chrome palette; muted and sectionLabel both resolve to the
    // placeholder colour.
    val chrome = MaterialTheme.opChrome
    val headline = chrome.headline
    val secondary = chrome.secondary
    val muted = chrome.placeholder
    val divider = chrome.divider
    val sectionLabel = chrome.placeholder

    // Recomputed only when the item list or the filter changes. Each filter keeps a fixed set of
    // kinds: POSTS keeps PUBLISHED, FAILED and COMMENT, and NEWS keeps OFFER and UPDATE, so a
    // COMMENT item shows under ALL and POSTS but not under NEWS.
    val filtered = remember(state.items, filter) {
        state.items.filter { item ->
            when (filter) {
                NotificationFilter.ALL -> true
                NotificationFilter.APPROVALS -> item.kind == NotificationKind.APPROVAL
                NotificationFilter.POSTS -> item.kind == NotificationKind.PUBLISHED ||
                    item.kind == NotificationKind.FAILED ||
                    item.kind == NotificationKind.COMMENT
                NotificationFilter.NEWS -> item.kind == NotificationKind.OFFER ||
                    item.kind == NotificationKind.UPDATE
            }
        }
    }
    // Fixed display order of the section headers; the section key of each item must be one of
    // these strings to appear at all.
    val sectionOrder = listOf("today", "yesterday", "earlier")
    // Walks sectionOrder rather than the items, so sections always come out in this order and
    // empty groups are dropped. Items whose section is none of the three keys are never shown.
    // Example: filtered items only in today and earlier yield two pairs and no yesterday header.
    val sections = remember(filtered) {
        sectionOrder.mapNotNull { key ->
            val group = filtered.filter { it.section == key }
            if (group.isEmpty()) null else key to group
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(R.string.notification_center_title),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = (-0.3).sp,
                        ),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                            modifier = Modifier.size(22.dp),
                        )
                    }
                },
                actions = {
                    val enabled = state.items.any { it.unread }
                    TextButton(
                        onClick = { viewModel.markAllRead() },
                        enabled = enabled,
                    ) {
                        // The button is enabled only while at least one item, under any filter, is
                        // unread, and the label colour follows the same flag: teal when enabled,
                        // the muted placeholder colour otherwise.
                        Text(
                            stringResource(R.string.notification_center_mark_all_read),
                            color = if (enabled) OpTeal else muted,
                            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { inner ->
        Column(modifier = Modifier.padding(inner).fillMaxSize()) {
            // Picking a chip writes the local filter, which invalidates filtered and therefore
            // sections.
            FilterChipsRow(filter = filter, onSelected = { filter = it })
            // The refresh indicator is driven entirely by state.isRefreshing, so it stays visible
            // until the view model clears that flag.
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier.fillMaxSize(),
            ) {
                if (sections.isEmpty()) {
                    // The empty message is made vertically scrollable so the pull gesture still
                    // produces scroll events for the surrounding refresh box.
                    Box(
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            stringResource(R.string.notification_center_empty),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    ) {
                        // Each section emits one header item followed by its rows. Lazy keys must
                        // be unique across the whole list, so notification ids must not repeat
                        // between sections or match a "section-" header key.
                        sections.forEach { (section, items) ->
                            item(key = "section-$section") {
                                Text(
                                    sectionLabel(section).uppercase(Locale.getDefault()),
                                    modifier = Modifier.padding(top = 12.dp, bottom = 2.dp),
                                    color = sectionLabel,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 0.7.sp,
                                        fontSize = 11.sp,
                                    ),
                                )
                            }
                            // showDivider is false for the last row of each section, so no divider
                            // is drawn right above the next header.
                            items(
                                count = items.size,
                                key = { items[it].id },
                            ) { i ->
                                val n = items[i]
                                // The three callbacks are action objects built from the view model
                                // and this notification. The click and delete actions also receive
                                // the shared selection holder.
                                SwipeableNotificationRow(
                                    notification = n,
                                    titleColor = headline,
                                    bodyColor = secondary,
                                    timeColor = muted,
                                    dividerColor = divider,
                                    showDivider = i != items.lastIndex,
                                    onClick = MarkReadAndSelectAction(viewModel, n, selectedState),
                                    onDelete = DeleteNotificationAction(n, viewModel, selectedState),
                                    onMarkRead = MarkReadAction(viewModel, n),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Detail sheet for the tapped notification.
    selected?.let { note ->
        NotificationDetailSheet(
            notification = note,
            onDismiss = { selected = null },
            onOpenPost = {
                viewModel.openPost(note)
                selected = null
            },
        )
    }
}

// MARK: - Detail sheet

// Bottom sheet with the full notification: title, body, optional image and a
// button that opens the post or, failing that, the notification's link.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NotificationDetailSheet(
    notification: InboxNotification,
    onDismiss: () -> Unit,
    onOpenPost: () -> Unit,
) {
    val context = LocalContext.current
    val externalUrl = notification.url
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                KindIcon(notification.kind)
                Text(
                    notification.title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                    modifier = Modifier.padding(top = 6.dp),
                )
            }
            Text(
                notification.body,
                style = MaterialTheme.typography.bodyMedium.copy(lineHeight = 20.sp),
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            )
            // The optional image is cropped to a square with rounded corners; the sheet shows
            // nothing in its place when image is null.
            notification.image?.let { media ->
                AsyncImage(
                    model = media,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .padding(bottom = 16.dp),
                )
            }
            // All three of profileId, postId and platform must be non-null to offer the post
            // button. If any is missing the link is used instead, and if url is also null no
            // button is shown. Example: postId set but platform null, with a url, shows the link
            // button.
            if (
                notification.profileId != null &&
                notification.postId != null &&
                notification.platform != null
            ) {
                Button(
                    onClick = onOpenPost,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.notification_center_open_post)) }
            } else if (externalUrl != null) {
                // Opens the url in a Custom Tab with default settings, then calls onDismiss, which
                // clears the selection in the caller and so removes the sheet. The view model is
                // not called on this path.
                Button(
                    onClick = {
                        CustomTabsIntent.Builder()
                            .build()
                            .launchUrl(context, Uri.parse(externalUrl))
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.notification_center_open_link)) }
            }
            Spacer(Modifier.size(8.dp))
        }
    }
}

/**
 * Maps a section key to its localised header. Any other key is shown unchanged. It is composable
 * only because stringResource must be read during composition.
 */
@Composable
private fun sectionLabel(key: String): String = when (key) {
    "today" -> stringResource(R.string.notification_center_section_today)
    "yesterday" -> stringResource(R.string.notification_center_section_yesterday)
    "earlier" -> stringResource(R.string.notification_center_section_earlier)
    else -> key
}

// MARK: - Filter chips

@Composable
private fun FilterChipsRow(
    filter: NotificationFilter,
    onSelected: (NotificationFilter) -> Unit,
) {
    val chrome = MaterialTheme.opChrome
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per NotificationFilter entry, in declaration order. The selected chip uses the
        // headline colour as its background and raisedSelected for its text.
        NotificationFilter.entries.forEach { f ->
            val selectedChip = f == filter
            val bg = if (selectedChip) chrome.headline else chrome.raised
            val fg = if (selectedChip) chrome.raisedSelected else chrome.secondary
            // The 999dp radius exceeds half the chip's height, so corners clamp into a pill.
            // clickable sits after clip so the ripple follows the pill, and padding comes after
            // clickable so the whole padded chip is tappable.
            Text(
                text = filterLabel(f),
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(bg)
                    .clickable { onSelected(f) }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = fg,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 12.5.sp,
                ),
            )
        }
    }
}

/**
 * The when is exhaustive over the enum, so a new filter entry will not compile until it gets a
 * label here and a predicate in the screen's filter.
 */
@Composable
private fun filterLabel(filter: NotificationFilter): String = when (filter) {
    NotificationFilter.ALL -> stringResource(R.string.notification_center_filter_all)
    NotificationFilter.APPROVALS -> stringResource(R.string.notification_center_filter_approvals)
    NotificationFilter.POSTS -> stringResource(R.string.notification_center_filter_posts)
    NotificationFilter.NEWS -> stringResource(R.string.notification_center_filter_news)
}

// MARK: - Rows

// Swipe from the end: broadcasts are marked read and stay in the list;
// other notifications are deleted.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SwipeableNotificationRow(
    notification: InboxNotification,
    titleColor: Color,
    bodyColor: Color,
    timeColor: Color,
    dividerColor: Color,
    showDivider: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onMarkRead: () -> Unit,
) {
    val isBroadcast = notification.isBroadcast
    // Read broadcasts have no action left — swipe disabled.
    val canSwipe = !isBroadcast || notification.unread
    // The swipe is confirmed only for an end-to-start swipe on a row that can swipe. For a
    // broadcast, onMarkRead runs and false is returned, so the row snaps back. For any other
    // notification, onDelete runs and true lets the row dismiss. Example: an unread broadcast
    // swiped left is marked read and stays; on its next composition canSwipe is false.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value != SwipeToDismissBoxValue.EndToStart || !canSwipe) return@rememberSwipeToDismissBoxState false
            if (isBroadcast) {
                onMarkRead()
                false // row stays; unread → read
            } else {
                onDelete()
                true // remove from list
            }
        },
    )
    // Start-to-end is always off and end-to-start follows canSwipe, so a read broadcast cannot be
    // dragged at all, matching the guard in confirmValueChange.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = canSwipe,
        backgroundContent = {
            val isRead = isBroadcast
            val swipeColor = if (isRead) OpTeal else OpDanger
            val icon = if (isRead) Icons.Outlined.Visibility else Icons.Outlined.Delete
            val label =
                if (isRead) stringResource(R.string.notification_center_mark_read)
                else stringResource(R.string.common_delete)
            Box(
                Modifier
                    .fillMaxSize()
                    .background(swipeColor)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The background chooses by isBroadcast alone: a teal visibility icon labelled
                // mark read for broadcasts, a red delete icon for others. CenterEnd places it on
                // the side an end-to-start swipe uncovers.
                Icon(imageVector = icon, contentDescription = label, tint = Color.White)
            }
        },
    ) {
        // The row paints the screen background over itself so the coloured swipe background stays
        // hidden until the row is dragged.
        NotificationRow(
            notification = notification,
            titleColor = titleColor,
            bodyColor = bodyColor,
            timeColor = timeColor,
            dividerColor = dividerColor,
            showDivider = showDivider,
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
        )
    }
}

@Composable
private fun NotificationRow(
    notification: InboxNotification,
    titleColor: Color,
    bodyColor: Color,
    timeColor: Color,
    dividerColor: Color,
    showDivider: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lays out thumbnail, text column and unread marker side by side, with an optional divider
    // underneath; the whole row, not the divider, is the click target.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 13.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The thumbnail is 34dp with or without an image, so titles line up across rows.
            NotificationThumbnail(kind = notification.kind, image = notification.image)
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title takes the remaining width and is cut to one ellipsised line, so
                    // the time label always keeps its full width.
                    Text(
                        text = notification.title,
                        modifier = Modifier.weight(1f),
                        color = titleColor,
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 13.5.sp,
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = notification.timeLabel,
                        color = timeColor,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.5.sp),
                    )
                }
                // The body has no line limit, so row height grows with the text.
                Text(
                    text = notification.body,
                    color = bodyColor,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp, lineHeight = 18.sp),
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
            // Unread rows get an 8dp teal dot, nudged down 5dp to sit level with the title line.
            if (notification.unread) {
                Box(
                    Modifier
                        .padding(top = 5.dp)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(OpTeal),
                )
            } else {
                // Keep the 8dp dot's footprint so rows don't shift on read toggle.
                Spacer(Modifier.size(8.dp))
            }
        }
        // HorizontalDivider spans the row width below the padded content.
        if (showDivider) {
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
        }
    }
}

/**
 * Shows the image as a round avatar with a small kind badge, or only the full-size kind icon when
 * image is null.
 */
@Composable
private fun NotificationThumbnail(kind: NotificationKind, image: String?) {
    val url = image
    if (url != null) {
        // The box fixes the 34dp footprint. The image fills it, and the badge is aligned to the
        // bottom-end corner on top of it.
        Box(Modifier.size(34.dp), contentAlignment = Alignment.TopStart) {
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
            )
            // The badge is drawn at 16dp with a 9dp glyph. Its 1.5dp border in the background
            // colour cuts it visually out of the avatar.
            KindIcon(
                kind = kind,
                boxSize = 16.dp,
                iconSize = 9.dp,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .border(1.5.dp, MaterialTheme.colorScheme.background, CircleShape),
            )
        }
    } else {
        KindIcon(kind = kind)
    }
}

@Composable
private fun KindIcon(
    kind: NotificationKind,
    boxSize: Dp = 34.dp,
    iconSize: Dp = 17.dp,
    modifier: Modifier = Modifier,
) {
    // Each kind maps to a background colour, a tint and an icon, destructured from a Triple. The
    // when is exhaustive, so a new NotificationKind will not compile until it gets an entry here.
    val (bg, fg, icon) = when (kind) {
        NotificationKind.APPROVAL -> Triple(
            OpWarningContainerLight,
            Color(0xFFA37820),
            Icons.Outlined.Schedule,
        )
        NotificationKind.PUBLISHED -> Triple(OpTealContainerLight, OpTealDark, Icons.Outlined.Check)
        NotificationKind.FAILED -> Triple(OpDangerContainerLight, OpDanger, Icons.Outlined.ErrorOutline)
        NotificationKind.OFFER -> Triple(
            Color(0xFFEFE3FA),
            Color(0xFF7925AF),
            Icons.Outlined.LocalOffer,
        )
        NotificationKind.UPDATE -> Triple(
            Color(0xFFE7E4FF),
            Color(0xFF786DFF),
            Icons.Outlined.Campaign,
        )
        NotificationKind.COMMENT -> Triple(
            Color(0xFFE3F2FD),
            Color(0xFF1565C0),
            Icons.Outlined.ChatBubbleOutline,
        )
    }
    // The caller's modifier is applied first, so alignment and border set by NotificationThumbnail
    // wrap the sized, clipped circle. The default 34dp box with a 17dp glyph is used for rows
    // without images and in the detail sheet.
    Box(
        modifier = modifier
            .size(boxSize)
            .clip(CircleShape)
            .background(bg),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = fg,
            modifier = Modifier.size(iconSize),
        )
    }
}
