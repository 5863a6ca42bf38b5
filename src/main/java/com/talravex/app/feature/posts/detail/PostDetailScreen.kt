/*
 * Renders a single post's detail page and routes its actions through confirmation dialogs to a
 * view model. PostDetailScreen collects the view model's UI state and keeps one local flag per
 * dialog or sheet. It switches the body between a spinner, an error, a plan-expired card and
 * PostDetailContent. PostDetailContent never calls the view model; it only raises callbacks that
 * flip those flags, so publish, approve, reject, share and delete each pass through a
 * ConfirmDialog first, while edit and clone leave through the caller's lambdas.
 * CrosspostProfilesRow and OutlineAction are layout helpers, and platformDisplayNameForShare turns
 * the share target into the name used in share messages.
 */
package com.talravex.app.feature.posts.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.talravex.app.R
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.components.ConfirmDialog
import com.talravex.app.core.designsystem.components.PlanExpiredCard
import com.talravex.app.core.designsystem.components.ProfileAvatar
import com.talravex.app.core.designsystem.components.StatusChip
import com.talravex.app.core.designsystem.components.StatusTone
import com.talravex.app.core.designsystem.components.postStatusLabel
import com.talravex.app.core.designsystem.components.postStatusTone
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.feature.posts.GroupSyncIcon
import com.talravex.app.feature.posts.ScheduleClockIcon
import com.talravex.app.feature.posts.clone.ClonePostSheet
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.posts.data.dto.thumbnailUrl
import com.talravex.app.feature.posts.extractPostHashtags
import com.talravex.app.feature.posts.formattedPostSchedule
import com.talravex.app.feature.posts.isScheduledStatus
import com.talravex.app.feature.posts.postTypeDetailLabel

/**
 * Entry point of the screen; navigation is left to the caller. onBack also runs once the post is
 * deleted, and onClone receives the destination ids chosen in the clone sheet. onOpenPayment
 * defaults to a no-op, so the plan-expired card's button does nothing unless a caller supplies it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostDetailScreen(
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onClone: (List<String>) -> Unit,
    onOpenPayment: () -> Unit = {},
    viewModel: PostDetailViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection stops gathering state while the screen is below the started
    // state, so the effects below only react to changes while it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Each dialog has its own flag held by remember rather than rememberSaveable, so an open
    // dialog is not restored after a configuration change.
    var showDelete by remember { mutableStateOf(false) }
    var showPublish by remember { mutableStateOf(false) }
    var showApprove by remember { mutableStateOf(false) }
    var showReject by remember { mutableStateOf(false) }
    var showShare by remember { mutableStateOf(false) }
    var showClone by remember { mutableStateOf(false) }
    // Theme chrome colours supply the outline and danger borders handed down to the content.
    val chrome = MaterialTheme.opChrome

    // The context is needed both to format the snackbar string and for the share call, which
    // passes it to the view model.
    val context = LocalContext.current
    // Remembered so one host survives recomposition and the snackbar effect and the Scaffold share
    // the same queue.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the deleted flag, so the effect restarts whenever it changes and navigates back
    // only when it becomes true; a false value does nothing.
    LaunchedEffect(uiState.deleted) {
        if (uiState.deleted) onBack()
    }

    // showSnackbar suspends until the snackbar is dismissed or times out, so captionCopiedShown
    // runs only after the message has left the screen. If the flag changes while it is still
    // visible, the effect is cancelled and that call is skipped.
    LaunchedEffect(uiState.captionCopied) {
        if (uiState.captionCopied) {
            // The platform name fills the placeholder in the copied-caption string; a target of
            // "instagram_business", for example, yields "Instagram".
            val platform = platformDisplayNameForShare(uiState.manualShareTarget)
            snackbarHostState.showSnackbar(
                context.getString(R.string.post_detail_caption_copied, platform),
            )
            viewModel.captionCopiedShown()
        }
    }

    if (showClone) {
        // onContinue closes the sheet before handing the destination ids to the caller.
        ClonePostSheet(
            sourceProfileId = viewModel.sourceProfileId,
            sourcePostId = viewModel.sourcePostId,
            onDismiss = { showClone = false },
            onContinue = { destinationIds ->
                showClone = false
                onClone(destinationIds)
            },
        )
    }
    // The delete confirmation is styled as destructive and calls delete directly; leaving the
    // screen is driven by the deleted effect above, not by this dialog.
    if (showDelete) {
        ConfirmDialog(
            title = stringResource(R.string.post_detail_delete_confirm_title),
            message = stringResource(R.string.post_detail_delete_confirm_message),
            confirmIcon = Icons.Default.DeleteOutline,
            destructive = true,
            onConfirm = viewModel::delete,
            onDismiss = { showDelete = false },
        )
    }
    // Publish, approve and reject clear their flag before calling the view model, so the dialog
    // closes at once while the request runs.
    if (showPublish) {
        ConfirmDialog(
            title = stringResource(R.string.post_detail_publish_now_confirm_title),
            message = stringResource(R.string.post_detail_publish_now_confirm_message),
            onConfirm = {
                showPublish = false
                viewModel.publishNow()
            },
            onDismiss = { showPublish = false },
        )
    }
    // Approve and reject share one view model call that differs only in its approve argument.
    if (showApprove) {
        ConfirmDialog(
            title = stringResource(R.string.post_detail_approve_confirm_title),
            message = stringResource(R.string.post_detail_approve_confirm_message),
            onConfirm = {
                showApprove = false
                viewModel.approve(approve = true)
            },
            onDismiss = { showApprove = false },
        )
    }
    if (showReject) {
        ConfirmDialog(
            title = stringResource(R.string.post_detail_reject_confirm_title),
            message = stringResource(R.string.post_detail_reject_confirm_message),
            confirmIcon = Icons.Default.Close,
            destructive = true,
            onConfirm = {
                showReject = false
                viewModel.approve(approve = false)
            },
            onDismiss = { showReject = false },
        )
    }
    // The message names the profile and the platform resolved from the manual share target, and
    // confirming passes the context on to shareToApp.
    if (showShare) {
        val platform = platformDisplayNameForShare(uiState.manualShareTarget)
        ConfirmDialog(
            title = stringResource(R.string.post_detail_share_confirm_title),
            message = stringResource(R.string.post_detail_share_confirm_message, uiState.profileName, platform),
            onConfirm = {
                showShare = false
                viewModel.shareToApp(context)
            },
            onDismiss = { showShare = false },
        )
    }

    // The Scaffold hosts the top bar and the snackbar host; its content padding is applied to the
    // body box so content starts below the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.post_detail_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                        )
                    }
                },
                actions = {
                    if (uiState.post != null) {
                        // Edit, clone and delete icons appear only once a post is loaded, and all
                        // three are disabled while an action is in progress, matching the buttons
                        // in the content.
                        IconButton(
                            onClick = onEdit,
                            enabled = !uiState.actionInProgress,
                        ) {
                            Icon(
                                Icons.Default.Edit,
                                contentDescription = stringResource(R.string.common_edit),
                            )
                        }
                        IconButton(
                            onClick = { showClone = true },
                            enabled = !uiState.actionInProgress,
                        ) {
                            Icon(
                                Icons.Filled.ContentCopy,
                                contentDescription = stringResource(R.string.post_detail_clone_cd),
                            )
                        }
                        IconButton(
                            onClick = { showDelete = true },
                            enabled = !uiState.actionInProgress,
                        ) {
                            Icon(
                                Icons.Default.Delete,
                                contentDescription = stringResource(R.string.common_delete),
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
        ) {
            // Branch order decides what is shown: loading wins over everything, and an error
            // replaces the body only when no post is loaded. The plan_expired test must come
            // before the generic error branch or it would never be reached. When nothing is
            // loading, no post exists and there is no error, no branch matches and the box stays
            // empty.
            when {
                uiState.loading -> {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
                uiState.errorMessage != null && uiState.post == null &&
                    uiState.errorCode == "plan_expired" -> {
                    // errorMessage is non-null in this branch; the elvis fallback only satisfies
                    // the type, since a delegated property cannot be smart-cast.
                    PlanExpiredCard(
                        message = uiState.errorMessage ?: "",
                        onViewPlans = onOpenPayment,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                uiState.errorMessage != null && uiState.post == null -> {
                    Text(
                        uiState.errorMessage ?: "",
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(24.dp),
                    )
                }
                // With a post loaded, errorMessage is not shown here but passed down as
                // actionError, so a failed action keeps the post on screen with an inline message.
                uiState.post != null -> {
                    // The !! relies on the branch condition above; uiState is re-read through its
                    // delegate, so the compiler cannot smart-cast post.
                    PostDetailContent(
                        dto = uiState.post!!,
                        profileLabel = uiState.profileName,
                        profilePicture = uiState.profilePicture,
                        platform = uiState.platform,
                        groupProfiles = uiState.groupProfiles,
                        manualShareTarget = uiState.manualShareTarget,
                        actionError = uiState.errorMessage,
                        isActionInProgress = uiState.actionInProgress,
                        outlineBorder = chrome.formBorder,
                        dangerOutlineBorder = chrome.dangerContainer,
                        onEdit = onEdit,
                        onPublishNow = { showPublish = true },
                        onDelete = { showDelete = true },
                        onApprove = { showApprove = true },
                        onReject = { showReject = true },
                        onShare = { showShare = true },
                    )
                }
            }
        }
    }
}

/**
 * Lays out the post in one vertical scroll: a fixed-height hero image, profile context, status and
 * schedule, caption, hashtags, any action error, the approval block and the action buttons. Every
 * button here is disabled while isActionInProgress is true.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PostDetailContent(
    dto: PostDto,
    profileLabel: String,
    profilePicture: String?,
    platform: String,
    groupProfiles: List<PostDetailGroupProfile>,
    manualShareTarget: String?,
    actionError: String?,
    isActionInProgress: Boolean,
    outlineBorder: Color,
    dangerOutlineBorder: Color,
    onEdit: () -> Unit,
    onPublishNow: () -> Unit,
    onDelete: () -> Unit,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onShare: () -> Unit,
) {
    // Only the first file feeds the hero image; a post with no files, or whose first file's
    // thumbnailUrl is null, gets the placeholder icon.
    val firstFile = dto.files.firstOrNull()
    val thumb = firstFile?.thumbnailUrl()
    val typeLabel = postTypeDetailLabel(dto)
    val scheduled = formattedPostSchedule(dto)
    // Hashtags are recomputed only when the text or hashtag fields change, not on every
    // recomposition.
    val hashtags = remember(dto.text, dto.hashtags) { extractPostHashtags(dto.text, dto.hashtags) }
    // The first two checks already admit draft and ready, so the manual-share clause only adds
    // fail. A "fail" post shows the button when manualShareTarget is "tiktok" but not when it is
    // null; a "ready" post shows it either way.
    val showPublishNow = dto.status == "draft" ||
        dto.status == "ready" ||
        (manualShareTarget != null && dto.status in setOf("draft", "ready", "fail"))
    val chrome = MaterialTheme.opChrome

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Hero media
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            // The thumbnail is cropped to fill the 240dp box; without one, a fixed-size
            // placeholder is centred and drawn untinted so its own colours show.
            if (thumb != null) {
                AsyncImage(
                    model = thumb,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_media_placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(width = 140.dp, height = 116.dp),
                    tint = Color.Unspecified,
                )
            }
            // Padding before the background insets the pill from the corner and padding after it
            // spaces the text inside; a 999dp corner radius exceeds half the height, which makes
            // the ends fully round.
            if (typeLabel != null) {
                Text(
                    text = typeLabel,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(14.dp)
                        .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(999.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Profile context — crosspost stack or single platform row.
            if (groupProfiles.size > 1) {
                // More than one group profile shows the overlapping avatar stack; zero or one
                // falls back to a single row built from the post's own profile and platform.
                CrosspostProfilesRow(groupProfiles)
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ProfileAvatar(
                        picture = profilePicture,
                        platform = platform,
                        size = 32.dp,
                    )
                    // A blank profile name falls back to the platform string.
                    Text(
                        text = profileLabel.ifBlank { platform },
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }

            // Status + schedule
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Scheduled statuses show a clock icon in place of the status chip; the group sync
                // icon always follows, and the formatted schedule follows only when there is one.
                if (isScheduledStatus(dto.status)) {
                    ScheduleClockIcon()
                } else {
                    // The chip's label and tone both come from the raw status string.
                    StatusChip(label = postStatusLabel(dto.status), tone = postStatusTone(dto.status))
                }
                GroupSyncIcon(dto)
                if (scheduled != null) {
                    Text(
                        text = scheduled,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp),
                    )
                }
            }

            // Caption body
            Text(
                text = dto.text?.takeIf { it.isNotBlank() } ?: stringResource(R.string.common_no_text),
                color = chrome.body,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 14.5.sp,
                    lineHeight = 23.sp,
                ),
            )

            // The hashtag row wraps onto new lines, each tag drawn as a rounded pill with 8dp gaps
            // in both directions.
            if (hashtags.isNotEmpty()) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    hashtags.forEach { tag ->
                        Text(
                            text = tag,
                            modifier = Modifier
                                .background(chrome.iconTile, RoundedCornerShape(999.dp))
                                .padding(horizontal = 12.dp, vertical = 5.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontWeight = FontWeight.Medium,
                                fontSize = 12.sp,
                            ),
                        )
                    }
                }
            }

            // actionError carries the screen's errorMessage, so it appears here only while a post
            // is loaded.
            if (actionError != null) {
                Text(
                    text = actionError,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Copied into a local val so the null checks narrow it for the branches below.
            val approval = dto.approval
            // A waiting approval shows approve and reject buttons and takes priority over the
            // status chip; otherwise the chip appears only when show is true.
            if (approval != null && approval.waiting) {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        text = stringResource(R.string.post_detail_approval_waiting),
                        color = MaterialTheme.colorScheme.tertiary,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    // Both buttons take weight 1f, so they split the row width equally.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        OutlineAction(
                            label = stringResource(R.string.post_detail_approve_button),
                            onClick = onApprove,
                            enabled = !isActionInProgress,
                            borderColor = MaterialTheme.colorScheme.primary,
                            contentColor = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.weight(1f),
                        )
                        OutlineAction(
                            label = stringResource(R.string.post_detail_reject_button),
                            onClick = onReject,
                            enabled = !isActionInProgress,
                            borderColor = dangerOutlineBorder,
                            contentColor = MaterialTheme.colorScheme.error,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            } else if (approval != null && approval.show) {
                // Label and tone use the same mapping: "ok" gives approved and success, "reject"
                // gives rejected and danger, and any other value gives pending and warning.
                val label = when (approval.status) {
                    "ok" -> stringResource(R.string.post_detail_approval_status_approved)
                    "reject" -> stringResource(R.string.post_detail_approval_status_rejected)
                    else -> stringResource(R.string.post_detail_approval_status_pending)
                }
                StatusChip(
                    label = label,
                    tone = when (approval.status) {
                        "ok" -> StatusTone.SUCCESS
                        "reject" -> StatusTone.DANGER
                        else -> StatusTone.WARNING
                    },
                )
            }

            // Edit and delete are always offered, while the gradient button below appears only
            // when showPublishNow holds.
            Column(
                modifier = Modifier.padding(top = 6.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    OutlineAction(
                        label = stringResource(R.string.post_detail_edit_button),
                        onClick = onEdit,
                        enabled = !isActionInProgress,
                        borderColor = outlineBorder,
                        contentColor = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.weight(1f),
                    )
                    OutlineAction(
                        label = stringResource(R.string.common_delete),
                        onClick = onDelete,
                        enabled = !isActionInProgress,
                        borderColor = dangerOutlineBorder,
                        contentColor = MaterialTheme.colorScheme.error,
                        modifier = Modifier.weight(1f),
                    )
                }
                if (showPublishNow) {
                    // With a manual share target the post is shared through the app instead of published.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clip(OpButtonShape)
                            .background(brush = OpBrandGradient)
                            .clickable(enabled = !isActionInProgress) {
                                // The same button opens the share dialog when a manual share
                                // target exists and the publish dialog otherwise; its label is the
                                // same in both cases.
                                if (manualShareTarget != null) onShare() else onPublishNow()
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.post_detail_publish_now),
                            color = Color.White,
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
            }
            // Trailing space keeps the last button clear of the bottom edge when scrolled to the
            // end.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Draws up to four overlapping avatars in a pill, followed by a count of all profiles, so six
 * profiles show four avatars labelled with six.
 */
@Composable
private fun CrosspostProfilesRow(profiles: List<PostDetailGroupProfile>) {
    val shown = profiles.take(4)
    val avatarSize = 32.dp
    val ring = 2.dp
    val overlap = 22.dp
    val inset = 6.dp
    val background = MaterialTheme.colorScheme.surfaceVariant
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(background)
            .padding(start = ring + inset, top = inset, end = 12.dp, bottom = inset),
    ) {
        // The box is as wide as the stacked avatars: four shown gives 32 + 22 × 3 = 98dp.
        // coerceAtLeast covers an empty list, where size − 1 would be −1 and shrink the width
        // below one avatar.
        Box(
            modifier = Modifier
                .width(avatarSize + (overlap * (shown.size - 1).coerceAtLeast(0)))
                .height(avatarSize),
        ) {
            // Each avatar is shifted 22dp right of the previous one and drawn later, so later
            // profiles sit on top. A 36dp disc in the pill's colour is drawn first and the avatar
            // is inset 2dp from its top and start, leaving a 2dp ring that separates it from the
            // avatar beneath.
            shown.forEachIndexed { index, profile ->
                Box(modifier = Modifier.offset(x = overlap * index)) {
                    Box(
                        modifier = Modifier
                            .size(avatarSize + ring * 2)
                            .clip(CircleShape)
                            .background(background),
                    )
                    ProfileAvatar(
                        picture = profile.picture,
                        platform = profile.platform,
                        size = avatarSize,
                        modifier = Modifier.padding(top = ring, start = ring),
                    )
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.composer_profiles_count, profiles.size),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * An outlined button of fixed height. The border is drawn before clipping and clickable comes
 * after the clip, so touch feedback stays inside the button shape. Disabling only blocks clicks;
 * the colours stay the same.
 */
@Composable
private fun OutlineAction(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    borderColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    val shape = OpButtonShape
    Box(
        modifier = modifier
            .height(44.dp)
            .border(1.5.dp, borderColor, shape)
            .clip(shape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = contentColor,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

/**
 * Maps a share target to the display name used in share messages: both Instagram variants give
 * "Instagram", and any other value, null included, falls back to an empty string.
 */
private fun platformDisplayNameForShare(platform: String?): String = when (platform) {
    "tiktok" -> "TikTok"
    "instagram", "instagram_business" -> "Instagram"
    else -> ""
}
