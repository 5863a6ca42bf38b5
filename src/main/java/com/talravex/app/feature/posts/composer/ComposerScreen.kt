/*
 * Draws the post composer from ComposerViewModel state and sends each user action back to the view
 * model. Three pieces of local state drive the overlays. sheet picks which bottom sheet is
 * composed after the Scaffold. mediaEdit picks a full-screen media editor drawn after that.
 * coverTarget carries a media id across the system file picker. Effects pass a finished save to
 * onPostSaved, show each error in a snackbar and then clear it, and reload hashtags when the
 * screen resumes again. Most sheet edits go through viewModel.update with a copy of the state, so
 * each change applies immediately rather than on confirm.
 */
package com.talravex.app.feature.posts.composer

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.feature.media.editor.ImageCropScreen
import com.talravex.app.feature.media.editor.ServerVideoTrimScreen
import com.talravex.app.feature.media.editor.VideoCoverPickerScreen
import com.talravex.app.feature.media.editor.VideoTrimScreen
import com.talravex.app.feature.media.editor.cropAspectRatio
import com.talravex.app.feature.posts.composer.widgets.CaptionSheet
import com.talravex.app.feature.posts.composer.widgets.DateTimePickerSheet
import com.talravex.app.feature.posts.composer.widgets.DeleteAtSheet
import com.talravex.app.feature.posts.composer.widgets.FacebookLinksSheet
import com.talravex.app.feature.posts.composer.widgets.HashtagsSheet
import com.talravex.app.feature.posts.composer.widgets.LinkSheet
import com.talravex.app.feature.posts.composer.widgets.LocationSheet
import com.talravex.app.feature.posts.composer.widgets.PlannerSlotsSheet
import com.talravex.app.feature.posts.composer.widgets.PostSettingsSheet
import com.talravex.app.feature.posts.composer.widgets.TelegramButtonsSheet
import com.talravex.app.feature.posts.composer.widgets.TikTokSheet
import com.talravex.app.feature.posts.composer.widgets.TitleSheet
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * A second name for the same object, so every content slot below gets the lambda instances created
 * once in that object.
 */
internal val ComposerScreenSingletons = ComposableSingletonsComposerScreen

/**
 * The screen holds one nullable value of this type, so at most one sheet is open at a time.
 */
internal enum class ComposerSheet {
    CAPTION, PREVIEW, PROFILES, SCHEDULE, PLANNER, TITLE, LINK, FACEBOOK_LINKS, HASHTAGS, FIRST_COMMENT,
    GMB_TITLE, GMB_START, GMB_END, GMB_CTA_URL, YOUTUBE_TAGS, TIKTOK, TELEGRAM, DELETE_AT, SETTINGS, LOCATION,
}

internal enum class MediaEditKind { CROP, TRIM, COVER, ALT_TEXT, USER_TAGS, COLLABORATOR_TAGS, PRODUCT_TAGS }

/**
 * uri is filled only for CROP, from editableUri. Every other kind is opened with it null.
 */
internal data class MediaEdit(val kind: MediaEditKind, val localId: String, val uri: Uri? = null)

/**
 * The composer for a new post, an edit ([OpDestination.Composer.postId]) or a clone
 * ([OpDestination.Composer.cloneFromId]). [onPostSaved] gets the saved post's id, profile and
 * platform (null when the save returned none).
 */
@Composable
fun ComposerScreen(
    onNavigateBack: () -> Unit,
    onPostSaved: (savedPostId: String?, savedProfileId: String?, savedPlatform: String?) -> Unit,
    onNavigateToHashtags: () -> Unit,
    viewModel: ComposerViewModel = hiltViewModel(),
) {
    /**
     * collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and starts
     * again on return.
     */
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val pickerMode by viewModel.dateTimePickerMode.collectAsStateWithLifecycle()
    val formats = accountDateTimeFormats()
    /**
     * Held with remember, so the open sheet, the media edit and the cover target are lost when
     * this composition is recreated.
     */
    var sheet by remember { mutableStateOf<ComposerSheet?>(null) }
    var mediaEdit by remember { mutableStateOf<MediaEdit?>(null) }
    /**
     * GetContent returns only a Uri, so the id of the media item awaiting a cover is parked here
     * before the picker is launched.
     */
    var coverTarget by remember { mutableStateOf<String?>(null) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    /**
     * The contract returns an empty list when the user cancels, and then nothing is added.
     */
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) viewModel.addMedia(uris)
    }
    val pickCover = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val id = coverTarget
        // A null uri means the picker was cancelled. The third argument stays null here because
        // the cover comes from a file, not from a video frame (compare the COVER editor below).
        if (uri != null && id != null) viewModel.setCover(id, uri, null)
        // Cleared on both outcomes, so a later pick cannot attach to a stale item.
        coverTarget = null
    }

    /**
     * Keyed on submitted, so this runs once each time the flag changes, including at first
     * composition. It does nothing when the flag is false.
     */
    LaunchedEffect(uiState.submitted) {
        if (uiState.submitted) onPostSaved(uiState.submittedPostId, uiState.submittedProfileId, uiState.submittedPlatform)
    }
    /**
     * showSnackbar suspends until the snackbar is dismissed, so clearError runs only after that.
     * If a new message arrives first, the effect restarts with it and the clear for the old one is
     * skipped.
     */
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let {
            snackbar.showSnackbar(it)
            viewModel.clearError()
        }
    }
    // Hashtag groups may change in the Hashtags screen; they reload when the composer is back.
    val lifecycleOwner = LocalLifecycleOwner.current
    /**
     * Keyed on the lifecycle owner, so the observer is registered again if the owner changes.
     */
    DisposableEffect(lifecycleOwner) {
        // A newly added observer is first brought up to the current state, which delivers an
        // ON_RESUME at once. This flag skips that first event, so only later resumes reload.
        var first = true
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!first) viewModel.loadHashtags()
                first = false
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned value is the effect's cleanup, run when lifecycleOwner changes or
        // ComposerScreen leaves composition.
        ObserverDisposable(lifecycleOwner, observer)
    }

    /**
     * Both save paths call submit and are disabled while isSubmitting, which blocks a second
     * request during a save.
     */
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (uiState.isEditing) R.string.composer_title_edit else R.string.composer_title_new)) },
                navigationIcon = { IconButton(onClick = onNavigateBack, content = ComposerScreenSingletons.closeIcon) },
                actions = {
                    TextButton(
                        onClick = { viewModel.submit(asDraft = true) },
                        enabled = !uiState.isSubmitting,
                        content = ComposerScreenSingletons.saveDraftButtonLabel,
                    )
                },
            )
        },
        // The save button stays in view below the form.
        bottomBar = {
            Button(
                onClick = { viewModel.submit() },
                enabled = !uiState.isSubmitting,
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // While a save runs, a 20 dp spinner replaces the label and keeps the button's
                // size.
                if (uiState.isSubmitting) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(
                        stringResource(
                            when {
                                // The order of these branches matters. Editing wins over publish
                                // mode, so an edited scheduled post reads "save", not "schedule".
                                // Modes other than SCHEDULE and DRAFT fall through to "save".
                                uiState.isEditing -> R.string.composer_save
                                uiState.publishMode == PublishMode.SCHEDULE -> R.string.composer_schedule
                                uiState.publishMode == PublishMode.DRAFT -> R.string.composer_save_draft
                                else -> R.string.composer_save
                            },
                        ),
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        if (uiState.isLoadingExisting) {
            // The spinner replaces the whole form while an existing post loads. The bars stay
            // live, and the save button is still enabled unless a save is running.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // This leaves only the Scaffold content lambda. The sheet and media-edit code after
            // the Scaffold still runs.
            return@Scaffold
        }
        // The first padding applies the Scaffold insets. The 16/8 dp padding sits after
        // verticalScroll, so it scrolls with the content.
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SectionTitle(stringResource(R.string.composer_section_post_content))
            // The callbacks built with remember(viewModel) are recreated only when the view model
            // changes, so MediaStrip receives the same instances on each recomposition.
            MediaStrip(
                uiState = uiState,
                onAdd = { pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) },
                onRemove = remember(viewModel) { RemoveMediaFunction(viewModel) },
                onRetry = remember(viewModel) { RetryMediaFunction(viewModel) },
                onEdit = { kind, item ->
                    when (kind) {
                        // Crop needs a uri that editableUri returns from a suspend call. If it
                        // returns null, no editor opens.
                        MediaEditKind.CROP -> scope.launch {
                            viewModel.editableUri(item.localId)?.let { mediaEdit = MediaEdit(kind, item.localId, it) }
                        }
                        else -> mediaEdit = MediaEdit(kind, item.localId)
                    }
                },
                onUploadCover = { item ->
                    coverTarget = item.localId
                    pickCover.launch("image/*")
                },
            )
            // clickable comes before the inner padding, so the whole rounded card, padding
            // included, opens the caption sheet.
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable { sheet = ComposerSheet.CAPTION }.padding(14.dp),
            ) {
                Text(stringResource(R.string.composer_text_label), style = MaterialTheme.typography.labelMedium)
                // An empty caption shows the placeholder in the muted colour. A long caption is
                // cut at 6 lines.
                Text(
                    uiState.text.ifEmpty { stringResource(R.string.composer_text_placeholder) },
                    maxLines = 6,
                    color = if (uiState.text.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                )
            }
            PreviewButton { sheet = ComposerSheet.PREVIEW }

            SectionTitle(stringResource(R.string.composer_section_publish))
            // The value is the selected profile count. The row cannot be tapped while
            // crosspostProfilesLocked is set.
            OptionRow(
                label = stringResource(R.string.composer_crossposting_title),
                value = stringResource(R.string.composer_profiles_count, uiState.selectedProfileIds.size),
                enabled = !uiState.crosspostProfilesLocked,
            ) { sheet = ComposerSheet.PROFILES }
            // The group-sync switch appears with two or more selected profiles, or when the
            // profiles are locked. One unlocked profile hides it.
            if (uiState.selectedProfileIds.size > 1 || uiState.crosspostProfilesLocked) {
                SwitchRow(stringResource(R.string.composer_group_sync_label), uiState.isGroupSync, remember(viewModel) { SetGroupSyncFunction(viewModel) })
            }
            PostTypeChips(uiState, viewModel::setPostType)
            // A missing schedule shows as an empty string rather than a formatted date.
            PublishModeSection(uiState, uiState.scheduleDateTime?.let(formats::formatDateTime).orEmpty(), viewModel::setPublishMode) {
                sheet = it
                // Planner data is loaded as the sheet opens. When projectId is set, project
                // planners are loaded; otherwise the profile's slots are loaded.
                if (it == ComposerSheet.PLANNER) {
                    if (uiState.projectId != null) viewModel.loadProjectPlanners() else viewModel.loadPlannerSlots()
                }
            }

            SectionTitle(stringResource(R.string.composer_section_details))
            DetailsSection(uiState, viewModel, formats::formatDateTime) { sheet = it }
        }
    }

    /**
     * A single close action shared as onDismiss by every sheet below.
     */
    val close = { sheet = null }
    /**
     * The sheets are composed after the Scaffold, so they draw over it, and they still run while
     * an existing post is loading.
     */
    when (sheet) {
        ComposerSheet.CAPTION -> CaptionSheet(
            uiState = uiState,
            onTextChange = viewModel::onTextChange,
            onPaste = viewModel::pasteText,
            onAppendTag = { viewModel.appendTags(listOf(it)) },
            onAppendTags = viewModel::appendTags,
            onManageHashtags = {
                sheet = null
                onNavigateToHashtags()
            },
            onDismiss = close,
        )
        ComposerSheet.PREVIEW -> PostPreviewSheet(uiState, close)
        ComposerSheet.PROFILES -> CrosspostingSheet(uiState, viewModel, close)
        // One picker serves three targets. current reads the field that matches the open sheet.
        ComposerSheet.SCHEDULE, ComposerSheet.GMB_START, ComposerSheet.GMB_END -> {
            val current = when (sheet) {
                ComposerSheet.GMB_START -> uiState.gmbStartDateTime
                ComposerSheet.GMB_END -> uiState.gmbEndDateTime
                else -> uiState.scheduleDateTime
            }
            // Without a value, the picker starts at the next whole hour. The seconds are kept, so
            // 14:37:12 becomes 15:00:12.
            DateTimePickerSheet(
                initial = current ?: LocalDateTime.now().plusHours(1).withMinute(0),
                mode = pickerMode,
                onModeChange = viewModel::setDateTimePickerMode,
                onConfirm = { at ->
                    when (sheet) {
                        // sheet is read when confirm is pressed. Event dates are stored as
                        // separate date and time fields, while the schedule goes through
                        // setSchedule.
                        ComposerSheet.GMB_START -> viewModel.update { copy(gmbStartDate = at.toLocalDate(), gmbStartTime = at.toLocalTime()) }
                        ComposerSheet.GMB_END -> viewModel.update { copy(gmbEndDate = at.toLocalDate(), gmbEndTime = at.toLocalTime()) }
                        else -> viewModel.setSchedule(at)
                    }
                    sheet = null
                },
                onDismiss = close,
            )
        }
        // Picking a slot closes the sheet. Picking a project planner leaves it open so a slot can
        // be chosen next.
        ComposerSheet.PLANNER -> PlannerSlotsSheet(
            uiState = uiState,
            onSlotSelected = {
                viewModel.selectPlannerSlot(it)
                sheet = null
            },
            onProjectPlannerSelected = viewModel::selectProjectPlanner,
            onProjectSlotSelected = {
                viewModel.selectProjectSlot(it)
                sheet = null
            },
            onDismiss = close,
        )
        // The same title field is edited by the TikTok sheet below.
        ComposerSheet.TITLE -> TitleSheet(uiState.title, { viewModel.update { copy(title = it) } }, close)
        // linkTitle is passed as null unless anyMemberPlatform("linkedin") is true.
        ComposerSheet.LINK -> LinkSheet(
            link = uiState.link,
            onLinkChange = { viewModel.update { copy(link = it) } },
            onDismiss = close,
            linkTitle = uiState.linkedinLinkTitle.takeIf { uiState.anyMemberPlatform("linkedin") },
            onLinkTitleChange = { viewModel.update { copy(linkedinLinkTitle = it) } },
        )
        // Entries are matched by localId. Adding appends a FacebookLinkDraft() with default
        // values, and removing drops every entry with that id.
        ComposerSheet.FACEBOOK_LINKS -> FacebookLinksSheet(
            links = uiState.facebookLinks,
            onAdd = { viewModel.update { copy(facebookLinks = facebookLinks + FacebookLinkDraft()) } },
            onRemove = { id -> viewModel.update { copy(facebookLinks = facebookLinks.filterNot { it.localId == id }) } },
            onUrlChange = { id, url -> viewModel.update { copy(facebookLinks = facebookLinks.map { if (it.localId == id) it.copy(url = url) else it }) } },
            onTitleChange = { id, t -> viewModel.update { copy(facebookLinks = facebookLinks.map { if (it.localId == id) it.copy(title = t) else it }) } },
            onDismiss = close,
        )
        ComposerSheet.HASHTAGS -> HashtagsSheet(uiState.hashtags, { viewModel.update { copy(hashtags = it) } }, close)
        // These four text fields share one sheet layout and differ only in value, change callback,
        // label and done label.
        ComposerSheet.FIRST_COMMENT -> FieldSheet(
            uiState.firstComment, remember(viewModel) { OnFirstCommentChangeFunction(viewModel) },
            ComposerScreenSingletons.firstCommentLabel, ComposerScreenSingletons.firstCommentDoneButtonLabel, close,
        )
        ComposerSheet.GMB_TITLE -> FieldSheet(
            uiState.gmbTitle, remember(viewModel) { OnGmbTitleChangeFunction(viewModel) },
            ComposerScreenSingletons.gmbEventTitleLabel, ComposerScreenSingletons.gmbEventTitleDoneButtonLabel, close,
        )
        ComposerSheet.GMB_CTA_URL -> FieldSheet(
            uiState.gmbCtaUrl, remember(viewModel) { OnGmbCtaUrlChangeFunction(viewModel) },
            ComposerScreenSingletons.gmbCtaUrlLabel, ComposerScreenSingletons.gmbCtaUrlDoneButtonLabel, close,
        )
        ComposerSheet.YOUTUBE_TAGS -> FieldSheet(
            uiState.youtubeTags, remember(viewModel) { YoutubeTagsChangeCallback(viewModel) },
            ComposerScreenSingletons.youtubeTagsLabel, ComposerScreenSingletons.youtubeTagsDoneButtonLabel, close,
        )
        // Each toggle is written to state as soon as it changes, so dismissing the sheet keeps
        // every edit.
        ComposerSheet.TIKTOK -> TikTokSheet(
            title = uiState.title,
            privacyLevel = uiState.tiktokPrivacyLevel,
            allowComment = uiState.tiktokAllowComment,
            allowDuet = uiState.tiktokAllowDuet,
            allowStitch = uiState.tiktokAllowStitch,
            autoAddMusic = uiState.tiktokAutoAddMusic,
            hasCommercialContent = uiState.tiktokHasCommercialContent,
            hasOwnCommercialContent = uiState.tiktokHasOwnCommercialContent,
            hasThirdPartyCommercialContent = uiState.tiktokHasThirdPartyCommercialContent,
            onTitleChange = { viewModel.update { copy(title = it) } },
            onPrivacyLevelChange = { viewModel.update { copy(tiktokPrivacyLevel = it) } },
            onAllowCommentChange = { viewModel.update { copy(tiktokAllowComment = it) } },
            onAllowDuetChange = { viewModel.update { copy(tiktokAllowDuet = it) } },
            onAllowStitchChange = { viewModel.update { copy(tiktokAllowStitch = it) } },
            onAutoAddMusicChange = { viewModel.update { copy(tiktokAutoAddMusic = it) } },
            onHasCommercialContentChange = { viewModel.update { copy(tiktokHasCommercialContent = it) } },
            onHasOwnCommercialContentChange = { viewModel.update { copy(tiktokHasOwnCommercialContent = it) } },
            onHasThirdPartyCommercialContentChange = { viewModel.update { copy(tiktokHasThirdPartyCommercialContent = it) } },
            onDismiss = close,
        )
        // The same localId pattern as the Facebook links, applied to the Telegram buttons.
        ComposerSheet.TELEGRAM -> TelegramButtonsSheet(
            buttons = uiState.telegramButtons,
            onAdd = { viewModel.update { copy(telegramButtons = telegramButtons + TelegramButtonDraft()) } },
            onRemove = { id -> viewModel.update { copy(telegramButtons = telegramButtons.filterNot { it.localId == id }) } },
            onTitleChange = { id, v -> viewModel.update { copy(telegramButtons = telegramButtons.map { if (it.localId == id) it.copy(title = v) else it }) } },
            onUrlChange = { id, v -> viewModel.update { copy(telegramButtons = telegramButtons.map { if (it.localId == id) it.copy(url = v) else it }) } },
            onDismiss = close,
        )
        // baseDateTime is null unless the post is scheduled, even when a schedule time is stored.
        ComposerSheet.DELETE_AT -> DeleteAtSheet(
            enabled = uiState.deleteAtEnabled,
            value = uiState.deleteAtValue,
            unit = uiState.deleteAtUnit,
            baseDateTime = uiState.scheduleDateTime.takeIf { uiState.publishMode == PublishMode.SCHEDULE },
            onEnabledChange = { viewModel.update { copy(deleteAtEnabled = it) } },
            onValueChange = { viewModel.update { copy(deleteAtValue = it) } },
            onUnitChange = { viewModel.update { copy(deleteAtUnit = it) } },
            onDismiss = close,
        )
        // Each option comes with its availability flag from state. Note that hideLikes is stored
        // in youtubeHideLikes.
        ComposerSheet.SETTINGS -> PostSettingsSheet(
            needApproval = uiState.needApproval,
            onNeedApprovalChange = { viewModel.update { copy(needApproval = it) } },
            shareToFeedAvailable = uiState.shareToFeedAvailable,
            shareToFeed = uiState.shareToFeed,
            onShareToFeedChange = { viewModel.update { copy(shareToFeed = it) } },
            countsDisabledAvailable = uiState.countsDisabledAvailable,
            countsDisabled = uiState.countsDisabled,
            onCountsDisabledChange = { viewModel.update { copy(countsDisabled = it) } },
            disableCommentsAvailable = uiState.disableCommentsAvailable,
            disableComments = uiState.disableComments,
            onDisableCommentsChange = { viewModel.update { copy(disableComments = it) } },
            hideLikesAvailable = uiState.hideLikesAvailable,
            hideLikes = uiState.youtubeHideLikes,
            onHideLikesChange = { viewModel.update { copy(youtubeHideLikes = it) } },
            pinPublicationAvailable = uiState.pinPublicationAvailable,
            pinPublication = uiState.pinPublication,
            onPinPublicationChange = { viewModel.update { copy(pinPublication = it) } },
            blogViewAvailable = uiState.blogViewAvailable,
            telegramBlogView = uiState.telegramBlogView,
            onTelegramBlogViewChange = { viewModel.update { copy(telegramBlogView = it) } },
            showCaptionAboveMediaAvailable = uiState.showCaptionAboveMediaAvailable,
            showCaptionAboveMedia = uiState.showCaptionAboveMedia,
            onShowCaptionAboveMediaChange = { viewModel.update { copy(showCaptionAboveMedia = it) } },
            vkGridAvailable = uiState.vkGridAvailable,
            vkShowMediaAsGrid = uiState.vkShowMediaAsGrid,
            onVkShowMediaAsGridChange = { viewModel.update { copy(vkShowMediaAsGrid = it) } },
            graduationStrategyAvailable = uiState.graduationStrategyAvailable,
            graduationStrategy = uiState.graduationStrategy,
            onGraduationStrategyChange = { viewModel.update { copy(graduationStrategy = it) } },
            onDismiss = close,
        )
        // Search and selection go straight to the view model. The results and the searching flag
        // are read back from state.
        ComposerSheet.LOCATION -> LocationSheet(
            query = uiState.locationQuery,
            results = uiState.locationResults,
            isSearching = uiState.isSearchingLocation,
            selected = uiState.selectedLocation,
            onSearch = viewModel::searchLocation,
            onSelect = viewModel::selectLocation,
            onDismiss = close,
        )
        // With no sheet open, nothing is composed here.
        null -> Unit
    }

    /**
     * This returns from ComposerScreen itself. That is safe only because the media editor is the
     * last thing the screen draws.
     */
    val edit = mediaEdit ?: return
    /**
     * If the item is no longer in mediaItems, no editor is drawn even though mediaEdit stays set.
     */
    val item = uiState.mediaItems.firstOrNull { it.localId == edit.localId } ?: return
    val closeEdit = { mediaEdit = null }
    when (edit.kind) {
        // The uri comes from editableUri when the edit starts. If it is missing, nothing is drawn.
        // The ratios from mediaEditor are passed as given, with an empty list when there are none,
        // alongside a fallback aspect derived from the post type and platform.
        MediaEditKind.CROP -> ImageCropScreen(
            uri = edit.uri ?: return,
            ratios = uiState.mediaEditor?.ratios.orEmpty(),
            fallbackAspect = cropAspectRatio(uiState.postType, uiState.platform),
            confirmLabel = stringResource(R.string.composer_media_crop_confirm),
            onCropped = {
                viewModel.replaceMedia(item.localId, it)
                mediaEdit = null
            },
            onCancel = closeEdit,
        )
        // Each editor clears mediaEdit itself after a result. Cancelling uses closeEdit.
        MediaEditKind.TRIM -> {
            val onTrim = { from: Long, to: Long ->
                viewModel.trimMedia(item.localId, from, to)
                mediaEdit = null
            }
            val local = item.uri
            // A local uri uses the on-device trimmer. Otherwise the server trimmer gets videoUrl,
            // then remoteSourceUrl, then an empty string.
            if (local != null) VideoTrimScreen(local, onTrim, closeEdit)
            else ServerVideoTrimScreen(item.videoUrl ?: item.remoteSourceUrl.orEmpty(), onTrim, closeEdit)
        }
        // This uses the local uri when there is one. Otherwise it parses the remote address with
        // the same fallback order as trimming. The picked frame goes in setCover's third argument.
        MediaEditKind.COVER -> VideoCoverPickerScreen(
            video = item.uri ?: Uri.parse(item.videoUrl ?: item.remoteSourceUrl.orEmpty()),
            onPicked = {
                viewModel.setCover(item.localId, null, it)
                mediaEdit = null
            },
            onCancel = closeEdit,
        )
        // Each alt-text change is written through setAltText. The dialog stays open until
        // closeEdit is called.
        MediaEditKind.ALT_TEXT -> AltTextDialog(item, uiState.fileAltTextLimit, { viewModel.setAltText(item.localId, it) }, closeEdit)
        // User and collaborator tagging share MediaTagSheet and differ only in the mode passed.
        MediaEditKind.USER_TAGS -> MediaTagSheet(MediaTaggingMode.USER, item, uiState, viewModel, closeEdit)
        MediaEditKind.COLLABORATOR_TAGS -> MediaTagSheet(MediaTaggingMode.COLLABORATOR, item, uiState, viewModel, closeEdit)
        MediaEditKind.PRODUCT_TAGS -> ProductTagSheet(item, uiState, viewModel, closeEdit)
    }
}

