/*
 * Drives the post composer screen through one MutableStateFlow of ComposerUiState. The route seeds
 * it, an existing post fills it when editing or cloning, and after that only update calls from UI
 * events and coroutine results change it. A change of target profiles or post type reruns
 * loadInit, which refetches limits and features for the whole selection. anchorId picks the one
 * profile that uploads, planner slots and searches run against. Picked media upload as WorkManager
 * jobs keyed by each item's localId, and their progress is written back into the matching item.
 * submit checks a snapshot with validate and hands it to ComposerViewModelSubmit.
 */
package com.talravex.app.feature.posts.composer

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.talravex.app.R
import com.talravex.app.core.datastore.DateTimePickerMode
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.navigation.OpDestination
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.hashtags.data.HashTagRepository
import com.talravex.app.feature.media.data.MediaRepository
import com.talravex.app.feature.media.data.MediaUploadWorker
import com.talravex.app.feature.media.data.dto.MediaProductTagDto
import com.talravex.app.feature.media.data.dto.MediaTagDto
import com.talravex.app.feature.planner.data.PlannerRepository
import com.talravex.app.feature.planner.data.dto.PlannerSlotDto
import com.talravex.app.feature.planner.data.dto.PlannerSourceDto
import com.talravex.app.feature.posts.PostingType
import com.talravex.app.feature.posts.data.PostRepository
import com.talravex.app.feature.posts.data.dto.DeleteAtFields
import com.talravex.app.feature.posts.data.dto.FacebookLinkDto
import com.talravex.app.feature.posts.data.dto.GmbEventFields
import com.talravex.app.feature.posts.data.dto.LocationSearchResultDto
import com.talravex.app.feature.posts.data.dto.LocationValueDto
import com.talravex.app.feature.posts.data.dto.MediaFileDto
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.posts.data.dto.PostInitDto
import com.talravex.app.feature.posts.data.dto.PostLimitsDto
import com.talravex.app.feature.posts.data.dto.PostOptionsDto
import com.talravex.app.feature.posts.data.dto.PostSettingsFields
import com.talravex.app.feature.posts.data.dto.TelegramButtonDto
import com.talravex.app.feature.posts.data.dto.TikTokFields
import com.talravex.app.feature.posts.data.dto.YoutubeExtraFields
import com.talravex.app.feature.posts.data.dto.locationValue
import com.talravex.app.feature.posts.data.dto.showCaptionAboveMedia
import com.talravex.app.feature.posts.data.dto.tgBlogView
import com.talravex.app.feature.posts.data.dto.thumbnailUrl
import com.talravex.app.feature.posts.data.dto.vkMediaAsGrid
import com.talravex.app.feature.posts.share.MediaDownloader
import com.talravex.app.feature.profilegroups.data.ProfileGroupRepository
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.profiles.list.ProfileSection
import com.talravex.app.feature.projects.data.ProjectRepository
import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Readiness is probed up to 20 times with a 2 second delay after each failed probe, so
 * awaitThumbnail waits at most about 40 seconds before showing the preview anyway.
 */
private const val THUMBNAIL_POLL_ATTEMPTS = 20

private const val THUMBNAIL_POLL_INTERVAL_MS = 2_000L

internal const val DEFAULT_MAX_MEDIA_COUNT = 10

/**
 * Minute-precision pattern used to parse API times and to format outgoing schedule and event times
 * in submit, so seconds are never sent.
 */
val API_DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

// Tries an offset date-time first, then the API's local format; null if neither parses.
fun parseApiDateTime(raw: String): LocalDateTime? =
    runCatching { OffsetDateTime.parse(raw).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(raw, API_DATE_TIME_FORMAT) }
        .getOrNull()

/**
 * Matches a hashtag only at the start of the text or after whitespace. In "hi #tag" the match is "
 * #tag", while "a#tag" has no match. \w ends the tag at the first character it does not cover.
 */
internal val HASHTAG_REGEX = Regex("(^|\\s)#\\w+")

internal val MENTION_REGEX = Regex("(^|\\s)@\\w+")

internal val TITLE_REQUIRED_PLATFORMS = setOf("pinterest", "youtube", "medium", "wordpress")

internal val TITLE_OPTIONAL_PLATFORMS = setOf("")

internal val LINK_PLATFORMS = setOf("pinterest", "linkedin")

internal val LOCATION_PLATFORMS = setOf("instagram", "instagramBusiness", "facebook")

/**
 * Number of uploadPermits: at most two uploads are enqueued and followed at once, and further
 * upload coroutines suspend until one finishes.
 */
private const val UPLOAD_CONCURRENCY = 2

/**
 * Maps the composer type to the string sent to init. SHORTS is requested as "feed", so shorts and
 * feed posts get the same init.
 */
private fun PostingType.toApiPostType(): String = when (this) {
    PostingType.STORY -> "story"
    PostingType.REELS -> "reels"
    PostingType.FEED, PostingType.SHORTS -> "feed"
}

/**
 * The composer: one post for the selected profiles (new, clone) or the edit of one post. Route
 * [OpDestination.Composer]; limits and features come from posts init, media uploads run through
 * [MediaUploadWorker], and the save goes through [ComposerViewModelSubmit].
 */
@HiltViewModel
class ComposerViewModel @Inject constructor(
    internal val postRepository: PostRepository,
    private val mediaRepository: MediaRepository,
    private val hashTagRepository: HashTagRepository,
    internal val profileRepository: ProfileRepository,
    private val plannerRepository: PlannerRepository,
    private val projectRepository: ProjectRepository,
    internal val profileGroupRepository: ProfileGroupRepository,
    private val settingsDataStore: SettingsDataStore,
    private val mediaDownloader: MediaDownloader,
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * Typed route arguments. profileId is the route's own profile: it loads the post and hashtags
     * and is the fallback target.
     */
    private val route = savedStateHandle.toRoute<OpDestination.Composer>()
    internal val profileId: String = route.profileId
    internal val postId: String? = route.postId
    internal val routeProjectId: Int? = route.projectId

    /**
     * The first state comes from the route alone, before any network call. An unknown postType
     * string makes valueOf throw, and the type falls back to FEED. Empty initialProfileIds select
     * only the route profile. An initialScheduleDate that fails both parse formats leaves the
     * schedule empty. isLoadingExisting stays set until the init block applies the post or reports
     * its failure.
     */
    internal val _uiState = MutableStateFlow(
        ComposerUiState(
            platform = route.platform,
            postType = runCatching { PostingType.valueOf(route.postType) }.getOrDefault(PostingType.FEED),
            isEditing = postId != null,
            isLoadingExisting = postId != null || route.cloneFromId != null,
            // An edit changes one post, so its targets are fixed.
            crosspostProfilesLocked = postId != null,
            isCloning = route.cloneFromId != null,
            selectedProfileIds = route.initialProfileIds.orEmpty().toSet().ifEmpty { setOf(profileId) },
            scheduleDate = route.initialScheduleDate?.let(::parseApiDateTime)?.toLocalDate(),
            scheduleTime = route.initialScheduleDate?.let(::parseApiDateTime)?.toLocalTime(),
            projectId = routeProjectId,
        ),
    )
    val uiState: StateFlow<ComposerUiState> = _uiState.asStateFlow()

    /** Wheel or calendar, kept in DataStore. */
    val dateTimePickerMode: StateFlow<DateTimePickerMode> = settingsDataStore.dateTimePickerMode
        .stateIn(viewModelScope, SharingStarted.Eagerly, DateTimePickerMode.WHEEL)

    /**
     * Created on first use, so WorkManager.getInstance runs only when an upload starts or an item
     * is removed.
     */
    private val workManager by lazy { WorkManager.getInstance(context) }
    private val uploadPermits = Semaphore(UPLOAD_CONCURRENCY)
    /**
     * Holds the running loadInit job so that the next call can cancel it.
     */
    private var initJob: Job? = null

    /** The profile whose init, planner and searches stand for the post: the route's if selected. */
    private val anchorId: String
        get() = _uiState.value.selectedProfileIds.let { if (profileId in it || it.isEmpty()) profileId else it.first() }

    /**
     * Runs three steps one after another in one coroutine: the existing post load, then profile
     * loading, then loadInit. This order means init is requested with the post type that applyPost
     * set. Hashtags load in parallel. Without postId or cloneFromId the let is skipped, and only
     * profiles and init load.
     */
    init {
        viewModelScope.launch {
            (postId ?: route.cloneFromId)?.let { id ->
                when (val r = postRepository.getPost(profileId, id)) {
                    is ApiResult.Success -> applyPost(r.data)
                    is ApiResult.Failure -> _uiState.update {
                        // A clone failure shows a fixed localized message, and an edit failure
                        // shows the server's message. isLoadingExisting is cleared in both cases.
                        it.copy(
                            isLoadingExisting = false,
                            errorMessage = if (route.cloneFromId != null) context.getString(R.string.composer_error_clone_failed) else r.error.message,
                        )
                    }
                }
            }
            // The profile loader is built with this ViewModel and invoked with the launching
            // scope. It finishes before loadInit starts in the same coroutine.
            ComposerViewModelLoadProfiles(this@ComposerViewModel)(this)
            loadInit()
        }
        loadHashtags()
    }

    /**
     * Copies a loaded post into state. Fields written with ?: keep the current default when the
     * post's value is null. Fields compared with == true read null as false.
     */
    private fun applyPost(p: PostDto) {
        // cloning decides loadedAsDraft and mediaDirty, so a cloned draft is handled as a new
        // post, not as an existing draft.
        val cloning = route.cloneFromId != null
        val publishAt = p.publish_at?.let(::parseApiDateTime)
        val draft = p.status == "draft"
        // A start or end that fails both formats leaves the matching event date and time null.
        val start = p.startDateTimeAt?.let(::parseApiDateTime)
        val end = p.endDateTimeAt?.let(::parseApiDateTime)
        // Any status other than "draft" loads as SCHEDULE, never NOW. A missing publish_at keeps
        // the schedule date and time taken from the route.
        _uiState.update { s ->
            s.copy(
                isLoadingExisting = false,
                platform = p.platform ?: s.platform,
                postType = when {
                    // The flags are checked in this order, so a post marked both story and reels
                    // loads as STORY; with none set it loads as FEED.
                    p.is_story == true -> PostingType.STORY
                    p.is_reels == true -> PostingType.REELS
                    p.is_shorts == true -> PostingType.SHORTS
                    else -> PostingType.FEED
                },
                text = p.text.orEmpty(),
                publishMode = if (draft) PublishMode.DRAFT else PublishMode.SCHEDULE,
                loadedAsDraft = draft && !cloning,
                scheduleDate = publishAt?.toLocalDate() ?: s.scheduleDate,
                scheduleTime = publishAt?.toLocalTime() ?: s.scheduleTime,
                mediaItems = p.files.map { f ->
                    val video = f.type == "video"
                    // Each file gets a fresh localId and no local uri, so retryMedia ignores it
                    // and editableUri has to download it. A video plays from the processed URL
                    // when there is one, while remoteSourceUrl, which editing uses, prefers the
                    // original.
                    ComposerMediaItem(
                        localId = UUID.randomUUID().toString(),
                        remoteId = f.id,
                        thumbnailUrl = f.thumbnailUrl(),
                        videoUrl = if (video) f.processed_url ?: f.original_url else null,
                        remoteSourceUrl = f.original_url ?: f.processed_url,
                        isVideo = video,
                        collaboratorTags = f.collaboratortags,
                        userTags = f.usertags,
                        productTags = f.producttags,
                        altText = f.customAccessibilityCaption.orEmpty(),
                    )
                },
                // A clone sends its media as new; an edit only when the media change.
                mediaDirty = cloning,
                isGroupSync = p.isGroupSync ?: s.isGroupSync,
                selectedCategoryId = p.category_id,
                privacyStatus = p.privacy_status ?: s.privacyStatus,
                selectedBoardId = p.board,
                firstComment = p.first_comment.orEmpty(),
                gmbEventEnabled = p.eventEnabled == true,
                gmbTitle = if (p.eventEnabled == true) p.title.orEmpty() else "",
                gmbStartDate = start?.toLocalDate(),
                gmbStartTime = start?.toLocalTime(),
                gmbEndDate = end?.toLocalDate(),
                gmbEndTime = end?.toLocalTime(),
                gmbCtaEnabled = p.callToActionEnabled == true,
                gmbCtaType = p.callToActionType.orEmpty(),
                gmbCtaUrl = p.callToActionUrl.orEmpty(),
                title = p.title.orEmpty(),
                link = p.link.orEmpty(),
                linkedinLinkTitle = p.link_title.orEmpty(),
                facebookLinks = p.links.orEmpty().map { FacebookLinkDraft(url = it.url, title = it.title.orEmpty()) },
                hashtags = p.hashtags.orEmpty(),
                pinPublication = p.pinPublication == true,
                youtubeTags = p.tags.orEmpty(),
                youtubePlaylistId = p.playlistId.orEmpty(),
                youtubeMadeForKids = p.isMadeForKids == true,
                youtubeLicense = p.license ?: s.youtubeLicense,
                youtubeHideLikes = p.hideLikes == true,
                shareToFeed = p.shareToFeed ?: s.shareToFeed,
                disableComments = p.disableComments == true,
                countsDisabled = p.countsDisabled == true,
                needApproval = p.needApproval == true,
                showCaptionAboveMedia = p.showCaptionAboveMedia(),
                vkShowMediaAsGrid = p.vkMediaAsGrid(),
                telegramBlogView = p.tgBlogView(),
                graduationStrategy = p.graduationStrategy.orEmpty(),
                telegramButtons = p.buttons.orEmpty().map { TelegramButtonDraft(title = it.title, url = it.url) },
                tiktokPrivacyLevel = p.privacy_level ?: s.tiktokPrivacyLevel,
                tiktokAllowComment = p.allow_comment ?: s.tiktokAllowComment,
                tiktokAllowDuet = p.allow_duet ?: s.tiktokAllowDuet,
                tiktokAllowStitch = p.allow_stitch ?: s.tiktokAllowStitch,
                tiktokHasCommercialContent = p.has_commercial_content == true,
                tiktokHasOwnCommercialContent = p.has_own_commercial_content == true,
                tiktokHasThirdPartyCommercialContent = p.has_third_party_commercial_content == true,
                tiktokAutoAddMusic = p.autoAddMusic ?: s.tiktokAutoAddMusic,
                deleteAtEnabled = p.delete_at_enable == true,
                deleteAtValue = p.delete_at_offset_value ?: s.deleteAtValue,
                deleteAtUnit = p.delete_at_offset_unit ?: s.deleteAtUnit,
                selectedLocation = p.locationValue(),
            )
        }
    }

    /** Limits and features: GET init for one profile, POST posts/init for several. */
    private fun loadInit() {
        // Cancelling the previous job keeps a slower reply for an older selection or type from
        // overwriting the newer one.
        initJob?.cancel()
        initJob = viewModelScope.launch {
            // Selection and type are read once when the job starts. An empty selection falls back
            // to the route profile.
            val s = _uiState.value
            val ids = s.selectedProfileIds.toList().ifEmpty { listOf(profileId) }
            val type = s.postType.toApiPostType()
            // A single profile uses the single init call, keyed by that id. Several profiles use
            // the batch call, keyed by each returned profile_id. On any failure the job returns
            // early and leaves the previous init, limits and features in place.
            val byId: Map<String, PostInitDto> = if (ids.size == 1) {
                (postRepository.getInit(ids[0], type) as? ApiResult.Success)?.data?.let { mapOf(ids[0] to it) }
            } else {
                (postRepository.getInitBatch(ids, s.projectId, type) as? ApiResult.Success)?.data
                    ?.profiles?.associate { it.profile_id to it.toInitDto() }
            } ?: return@launch
            // Limits, features and overrides come from the anchor's init, or from the first entry
            // if the anchor is missing from the reply. Example: with b selected before c and route
            // profile a not selected, the anchor is b, so b's limits apply.
            val anchor = byId[anchorId] ?: byId.values.firstOrNull() ?: return@launch
            _uiState.update {
                // YouTube categories and Pinterest boards are merged over all selected profiles
                // and deduplicated by id, so an entry returned for two profiles shows once.
                it.copy(
                    initByProfileId = byId,
                    limits = PostLimitsDto(anchor.platform, anchor.global_max_file_size),
                    features = anchor.features,
                    mediaEditor = anchor.media_editor,
                    mediaOverrides = anchor.media,
                    textOverrides = anchor.text,
                    youtubeCategories = byId.values.flatMap { i -> i.youtube?.categories.orEmpty() }.distinctBy { c -> c.id },
                    pinterestBoards = byId.values.flatMap { i -> i.pinterest?.boards.orEmpty() }.distinctBy { b -> b.id },
                )
            }
        }
    }

    /**
     * Hashtag groups always come from the route profile, not the anchor. A failed call keeps the
     * current groups.
     */
    fun loadHashtags() {
        viewModelScope.launch {
            (hashTagRepository.getHashtags(profileId) as? ApiResult.Success)?.let { r ->
                _uiState.update { it.copy(hashtagGroups = r.data) }
            }
        }
    }

    /** Plain field changes of the platform option sheets. */
    fun update(block: ComposerUiState.() -> ComposerUiState) = _uiState.update(block)

    fun clearError() = _uiState.update { it.copy(errorMessage = null) }

    // ── Caption ──────────────────────────────────────────────────────────────

    fun onTextChange(text: String) = _uiState.update { it.copy(text = text) }

    /**
     * Pasted text goes through appendText, so it lands at the end of the caption.
     */
    fun pasteText(pasted: String) = appendText(pasted)

    /**
     * Each tag gets a # prefix and the tags are joined with spaces: ["a", "b"] becomes "#a #b".
     */
    fun appendTags(tags: List<String>) = appendText(tags.joinToString(" ") { "#$it" })

    /**
     * Adds a space only when the text is non-empty and does not already end in whitespace. "Hi"
     * plus "#a" gives "Hi #a", "Hi\n" plus "#a" gives "Hi\n#a", and "" plus "#a" gives "#a".
     */
    private fun appendText(piece: String) = _uiState.update {
        it.copy(text = if (it.text.isEmpty() || it.text.last().isWhitespace()) it.text + piece else it.text + " " + piece)
    }

    // ── Targets ──────────────────────────────────────────────────────────────

    fun toggleProfileSelection(id: String) {
        val s = _uiState.value
        // Does nothing while targets are locked, as in an edit, or when isCrosspostProfileEnabled
        // rejects the profile.
        if (s.crosspostProfilesLocked || !s.isCrosspostProfileEnabled(id)) return
        // The last selected profile stays: a post needs a target.
        if (id in s.selectedProfileIds && s.selectedProfileIds.size == 1) return
        // Flips membership, then loadInit refetches limits for the new selection, which may also
        // move anchorId.
        _uiState.update { it.copy(selectedProfileIds = if (id in it.selectedProfileIds) it.selectedProfileIds - id else it.selectedProfileIds + id) }
        loadInit()
    }

    /** Selects the whole section, or clears it when it is fully selected. */
    fun toggleSection(section: ProfileSection) {
        val s = _uiState.value
        if (s.crosspostProfilesLocked) return
        // Only the section's enabled profiles are added or removed; disabled ones keep their
        // current state.
        val ids = section.profiles.map { it.id }.filter { s.isCrosspostProfileEnabled(it) }
        // Example: with both x and y of a section selected, both are cleared; with only x
        // selected, y is added.
        val next = if (s.isCrosspostSectionFullySelected(section)) s.selectedProfileIds - ids.toSet() else s.selectedProfileIds + ids
        // If clearing would leave no target, the old selection stays, so a section holding every
        // selected profile cannot be cleared. loadInit runs either way.
        _uiState.update { it.copy(selectedProfileIds = next.ifEmpty { it.selectedProfileIds }) }
        loadInit()
    }

    fun setGroupSync(enabled: Boolean) = _uiState.update { it.copy(isGroupSync = enabled) }

    fun setPostType(type: PostingType) {
        // An edited post keeps its type. Picking the current type skips the init reload.
        if (_uiState.value.isEditing || type == _uiState.value.postType) return
        _uiState.update { it.copy(postType = type) }
        loadInit()
    }

    // ── When ─────────────────────────────────────────────────────────────────

    fun setPublishMode(mode: PublishMode) = _uiState.update { it.copy(publishMode = mode) }

    /**
     * Drops seconds and nanos to fit the minute-precision API format, so 10:15:42 becomes 10:15.
     * Picking any time switches the mode to SCHEDULE, even from DRAFT or NOW.
     */
    fun setSchedule(at: LocalDateTime) = _uiState.update {
        it.copy(scheduleDate = at.toLocalDate(), scheduleTime = at.toLocalTime().withSecond(0).withNano(0), publishMode = PublishMode.SCHEDULE)
    }

    fun setDateTimePickerMode(mode: DateTimePickerMode) {
        // Only persists the choice. dateTimePickerMode picks it up through the DataStore flow.
        viewModelScope.launch { settingsDataStore.setDateTimePickerMode(mode) }
    }

    /** Open slots of the profile's planner; a 422 arrives as an empty list. */
    fun loadPlannerSlots() {
        // The loading flag is set before the launch so it shows at once. Slots are fetched for
        // anchorId, and any non-success result gives an empty list.
        _uiState.update { it.copy(isLoadingPlannerSlots = true) }
        viewModelScope.launch {
            val slots = (plannerRepository.getOpenSlots(anchorId) as? ApiResult.Success)?.data.orEmpty()
            _uiState.update { it.copy(plannerSlots = slots, isLoadingPlannerSlots = false) }
        }
    }

    fun selectPlannerSlot(slot: PlannerSlotDto) {
        // A slot with no time_iso, or one that fails to parse, is ignored. Otherwise the time goes
        // through setSchedule, which also switches the mode to SCHEDULE.
        slot.time_iso?.let(::parseApiDateTime)?.let(::setSchedule)
    }

    /** The project's planners, then the cells of the first (or the selected) one. */
    fun loadProjectPlanners() {
        // Nothing happens without a project. The project id is sent as a string.
        val projectId = _uiState.value.projectId ?: return
        _uiState.update { it.copy(isLoadingProjectPlanners = true) }
        viewModelScope.launch {
            val planners = (projectRepository.getPlanners(projectId.toString()) as? ApiResult.Success)?.data.orEmpty()
            // Keeps the selected planner if it is still listed, else takes the first. A failed or
            // empty list selects no planner.
            _uiState.update { it.copy(projectPlanners = planners, isLoadingProjectPlanners = false) }
            (_uiState.value.selectedProjectPlannerId?.takeIf { id -> planners.any { it.id == id } } ?: planners.firstOrNull()?.id)
                ?.let(::selectProjectPlanner)
        }
    }

    fun selectProjectPlanner(plannerId: Long) {
        val projectId = _uiState.value.projectId ?: return
        // Shows this planner's cached cells at once, empty on the first visit, then refetches
        // them.
        _uiState.update { it.copy(selectedProjectPlannerId = plannerId, projectPlannerSlots = it.projectPlannerSlotsById[plannerId].orEmpty()) }
        viewModelScope.launch {
            val cells = (projectRepository.getPlannerCells(projectId.toString(), plannerId) as? ApiResult.Success)?.data.orEmpty()
            // The reply is cached per planner but shown only if that planner is still selected, so
            // a late reply for a planner the user left does not replace the visible cells. A
            // failure caches an empty list.
            _uiState.update {
                it.copy(
                    projectPlannerSlotsById = it.projectPlannerSlotsById + (plannerId to cells),
                    projectPlannerSlots = if (it.selectedProjectPlannerId == plannerId) cells else it.projectPlannerSlots,
                )
            }
        }
    }

    fun selectProjectSlot(slot: ProjectPlannerSlotDto) {
        // A slot without a parsable time changes nothing.
        val at = slot.time_iso?.let(::parseApiDateTime) ?: return
        setSchedule(at)
        // Records the selected planner id together with the slot's raw time_iso. Without a
        // selected planner the source is set to null.
        _uiState.update { s -> s.copy(selectedPlannerSource = s.selectedProjectPlannerId?.let { PlannerSourceDto(it, slot.time_iso) }) }
    }

    // ── Platform options ─────────────────────────────────────────────────────

    fun onFirstCommentChange(text: String) = _uiState.update { it.copy(firstComment = text) }
    fun onGmbEventEnabledChange(enabled: Boolean) = _uiState.update { it.copy(gmbEventEnabled = enabled) }
    fun onGmbTitleChange(title: String) = _uiState.update { it.copy(gmbTitle = title) }
    /**
     * Enabling or disabling the button fills an empty type with "LEARN_MORE"; an existing type is
     * kept.
     */
    fun onGmbCtaEnabledChange(enabled: Boolean) = _uiState.update {
        it.copy(gmbCtaEnabled = enabled, gmbCtaType = it.gmbCtaType.ifEmpty { "LEARN_MORE" })
    }
    fun onGmbCtaUrlChange(url: String) = _uiState.update { it.copy(gmbCtaUrl = url) }
    fun onYoutubeTagsChange(tags: String) = _uiState.update { it.copy(youtubeTags = tags) }
    fun onYoutubeMadeForKidsChange(value: Boolean) = _uiState.update { it.copy(youtubeMadeForKids = value) }

    fun searchLocation(query: String) {
        // The query is stored even when blank. A blank query sends no request and leaves earlier
        // results in place.
        _uiState.update { it.copy(locationQuery = query) }
        if (query.isBlank()) return
        _uiState.update { it.copy(isSearchingLocation = true) }
        viewModelScope.launch {
            // The query is trimmed before sending. A failure clears the results and shows the
            // server message; a success keeps any earlier error.
            val r = postRepository.searchLocations(anchorId, query.trim())
            _uiState.update {
                it.copy(
                    isSearchingLocation = false,
                    locationResults = (r as? ApiResult.Success)?.data.orEmpty(),
                    errorMessage = (r as? ApiResult.Failure)?.error?.message ?: it.errorMessage,
                )
            }
        }
    }

    fun selectLocation(place: LocationSearchResultDto?) =
        _uiState.update { it.copy(selectedLocation = place?.let { p -> LocationValueDto(p.frontData, p.backData) }) }

    // ── Media ────────────────────────────────────────────────────────────────

    /** Adds the picked files (refusing types init does not accept, and files past the cap) and uploads them. */
    fun addMedia(uris: List<Uri>) {
        // The accept list and the free room come from one snapshot.
        val s = _uiState.value
        val accept = s.mediaOverrides?.accept.orEmpty()
        // The MIME type comes from the ContentResolver, or else from the text after the last dot
        // of the URI. A URI with neither is dropped.
        val picked = uris.mapNotNull { uri ->
            val mime = context.contentResolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.toString().substringAfterLast('.').lowercase())
                ?: return@mapNotNull null
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
            // Only images and videos are kept, whatever accept allows.
            val visual = mime.startsWith("image/") || mime.startsWith("video/")
            val accepted = accept.isEmpty() || accept.any { a ->
                a.equals(mime, true) || (a.endsWith("/*") && mime.startsWith(a.dropLast(1))) || a.trimStart('.').equals(ext, true)
            }
            if (visual && accepted) ComposerMediaItem(UUID.randomUUID().toString(), uri = uri, isVideo = mime.startsWith("video/")) else null
        }
        // Free room is clamped at zero, so a list already at or over the cap adds nothing.
        // Example: maxMediaCount 10, 8 items and 3 accepted picks give room 2, so two are added
        // and the third is refused.
        val room = (s.maxMediaCount - s.mediaItems.size).coerceAtLeast(0)
        val added = picked.take(room)
        // One message covers the whole batch: a dropped file outranks an overflow. When nothing
        // was refused, an existing error stays.
        val refused = when {
            picked.size < uris.size -> R.string.composer_error_media_failed
            added.size < picked.size -> R.string.composer_error_too_many_media
            else -> null
        }
        // New items enter as uploading at progress 0 before any enqueue, so validate blocks saving
        // at once.
        _uiState.update {
            it.copy(
                mediaItems = it.mediaItems + added.map { m -> m.copy(isUploading = true, uploadProgress = 0f) },
                mediaDirty = it.mediaDirty || added.isNotEmpty(),
                errorMessage = refused?.let(context::getString) ?: it.errorMessage,
            )
        }
        // Each added item starts its own upload. Every added item was built with its uri, so the
        // return is only there for the nullable type.
        added.forEach { upload(it.localId, it.uri ?: return@forEach) }
    }

    /** Enqueues [MediaUploadWorker] under the item's unique name and follows its progress. */
    private fun upload(localId: String, uri: Uri) {
        viewModelScope.launch {
            // The permit is held until the work finishes, not only while enqueuing, so
            // UPLOAD_CONCURRENCY limits uploads in flight.
            uploadPermits.withPermit {
                // Type and anchorId are read when the permit is granted, so a waiting upload uses
                // the values current at that moment, not at pick time.
                val type = _uiState.value.postType
                val request = OneTimeWorkRequestBuilder<MediaUploadWorker>()
                    .setInputData(
                        workDataOf(
                            MediaUploadWorker.KEY_PROFILE_ID to anchorId,
                            MediaUploadWorker.KEY_URI to uri.toString(),
                            MediaUploadWorker.KEY_IS_STORY to (type == PostingType.STORY),
                            MediaUploadWorker.KEY_IS_REELS to (type == PostingType.REELS),
                        ),
                    ).build()
                // REPLACE under a name built from localId means retryMedia or replaceMedia for the
                // same item cancels its earlier job instead of running two.
                workManager.enqueueUniqueWork(MediaUploadWorker.uniqueWorkName(localId), ExistingWorkPolicy.REPLACE, request)
                // transformWhile emits every WorkInfo, the finished one included, then ends the
                // flow, so collect returns and the permit is released. A null info passes through
                // but is skipped in onEach.
                workManager.getWorkInfoByIdFlow(request.id)
                    .transformWhile { info -> emit(info); info?.state?.isFinished != true }
                    .onEach { info -> info?.let { onUploadInfo(localId, it) } }
                    .collect(NoOpUploadWorkCollector)
            }
        }
    }

    private fun onUploadInfo(localId: String, info: WorkInfo) {
        // ENQUEUED, RUNNING and BLOCKED fall to the else branch, which only moves progress and
        // keeps the last value when the worker reports none.
        when (info.state) {
            WorkInfo.State.SUCCEEDED -> {
                // A returned thumbnail URL marks the preview as not ready and starts
                // awaitThumbnail. Without one, the old thumbnail stays and counts as ready.
                val thumb = info.outputData.getString(MediaUploadWorker.KEY_THUMBNAIL_URL)
                updateMedia(localId) {
                    it.copy(
                        isUploading = false, uploadProgress = 1f, error = null,
                        remoteId = info.outputData.getString(MediaUploadWorker.KEY_REMOTE_ID),
                        thumbnailUrl = thumb ?: it.thumbnailUrl,
                        isVideo = info.outputData.getBoolean(MediaUploadWorker.KEY_IS_VIDEO, it.isVideo),
                        isThumbnailReady = thumb == null,
                    )
                }
                thumb?.let { awaitThumbnail(localId, it) }
            }
            // A cancel from removeMedia also lands here, but updateMedia finds no item for that
            // localId and changes nothing.
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> updateMedia(localId) {
                it.copy(
                    isUploading = false, uploadProgress = null,
                    error = info.outputData.getString(MediaUploadWorker.KEY_ERROR) ?: context.getString(R.string.composer_error_media_failed),
                )
            }
            else -> updateMedia(localId) { it.copy(uploadProgress = info.progress.getFloat(MediaUploadWorker.KEY_PROGRESS, it.uploadProgress ?: 0f)) }
        }
    }

    /** A fresh preview may not be served yet: probe it before showing it. */
    private fun awaitThumbnail(localId: String, url: String) {
        // Probing stops at the first ready answer. After the last attempt the preview is marked
        // ready anyway, so the wait always ends.
        viewModelScope.launch {
            for (attempt in 1..THUMBNAIL_POLL_ATTEMPTS) {
                if (mediaRepository.isUrlReady(url)) break
                delay(THUMBNAIL_POLL_INTERVAL_MS)
            }
            updateMedia(localId) { it.copy(isThumbnailReady = true) }
        }
    }

    /**
     * Only the item with this localId is replaced. An unknown id leaves the list unchanged, so
     * late results for removed items are dropped.
     */
    private fun updateMedia(localId: String, change: (ComposerMediaItem) -> ComposerMediaItem) = _uiState.update { s ->
        s.copy(mediaItems = s.mediaItems.map { if (it.localId == localId) change(it) else it })
    }

    fun removeMedia(localId: String) {
        // Cancels the item's upload by its unique name before removing it. mediaDirty is set so
        // that an edit sends its media.
        workManager.cancelUniqueWork(MediaUploadWorker.uniqueWorkName(localId))
        _uiState.update { s -> s.copy(mediaItems = s.mediaItems.filterNot { it.localId == localId }, mediaDirty = true) }
    }

    fun retryMedia(localId: String) {
        // Only items with a local uri can retry. Items loaded from a post have none, so retry does
        // nothing for them.
        val uri = _uiState.value.mediaItems.firstOrNull { it.localId == localId }?.uri ?: return
        updateMedia(localId) { it.copy(isUploading = true, error = null, uploadProgress = 0f) }
        upload(localId, uri)
    }

    /** A local copy to edit: the picked file, or the remote one downloaded. */
    suspend fun editableUri(localId: String): Uri? {
        // A local uri is returned as is. Otherwise the remote file is downloaded, preferring the
        // source URL over the video and thumbnail URLs. Any exception from the download gives
        // null.
        val item = _uiState.value.mediaItems.firstOrNull { it.localId == localId } ?: return null
        item.uri?.let { return it }
        val url = item.remoteSourceUrl ?: item.videoUrl ?: item.thumbnailUrl ?: return null
        return runCatching { mediaDownloader.downloadForEdit(url, item.isVideo, localId) }.getOrNull()
    }

    /** A crop result replaces the item's file, which is uploaded again. */
    fun replaceMedia(localId: String, uri: Uri) {
        // Clearing remoteId keeps validate from saving until the new upload succeeds. Reusing the
        // localId makes REPLACE cancel any upload still running for the old file.
        updateMedia(localId) { it.copy(uri = uri, remoteId = null, thumbnailUrl = null, error = null, isUploading = true, uploadProgress = 0f) }
        _uiState.update { it.copy(mediaDirty = true) }
        upload(localId, uri)
    }

    /**
     * Trim and cover run on the uploaded copy. before sets a busy flag, and editRemote clears it
     * when the call returns.
     */
    fun trimMedia(localId: String, fromMs: Long, toMs: Long) = editRemote(localId, { it.copy(isTrimming = true) }) { id ->
        mediaRepository.trimVideo(anchorId, id, fromMs, toMs)
    }

    fun setCover(localId: String, image: Uri?, offsetMs: Long?) = editRemote(localId, { it.copy(isSettingCover = true) }) { id ->
        mediaRepository.setCustomCover(anchorId, id, image, offsetMs)
    }

    /**
     * Alt text and tags are written to state before the call and stay even if it fails; the
     * failure only shows an error.
     */
    fun setAltText(localId: String, text: String) = editRemote(localId, { it.copy(altText = text) }) { id ->
        mediaRepository.setAltText(anchorId, id, text)
    }

    fun setUserTags(localId: String, tags: List<MediaTagDto>) = editRemote(localId, { it.copy(userTags = tags) }) { id ->
        mediaRepository.setUserTags(anchorId, id, tags)
    }

    fun setCollaboratorTags(localId: String, tags: List<MediaTagDto>) = editRemote(localId, { it.copy(collaboratorTags = tags) }) { id ->
        mediaRepository.setCollaboratorTags(anchorId, id, tags)
    }

    fun setProductTags(localId: String, tags: List<MediaProductTagDto>) = editRemote(localId, { it.copy(productTags = tags) }) { id ->
        mediaRepository.setProductTags(anchorId, id, tags)
    }

    /** Runs an edit of an uploaded file; the returned file's id and preview replace the item's. */
    private fun editRemote(localId: String, before: (ComposerMediaItem) -> ComposerMediaItem, call: suspend (String) -> ApiResult<MediaFileDto>) {
        // Only uploaded items can be edited. Without a remoteId, as while uploading or after a
        // failure, nothing happens and before is not applied.
        val remoteId = _uiState.value.mediaItems.firstOrNull { it.localId == localId }?.remoteId ?: return
        updateMedia(localId, before)
        viewModelScope.launch {
            // call gets the id read before the launch. If the item was removed meanwhile,
            // updateMedia changes nothing.
            val r = call(remoteId)
            updateMedia(localId) {
                val file = (r as? ApiResult.Success)?.data
                // Busy flags are cleared on both success and failure. A blank returned id keeps
                // the old one, and a missing preview or url keeps the current value. videoUrl
                // changes only for videos.
                it.copy(
                    isTrimming = false, isSettingCover = false,
                    remoteId = file?.id?.ifBlank { null } ?: it.remoteId,
                    thumbnailUrl = file?.preview ?: it.thumbnailUrl,
                    videoUrl = if (it.isVideo) file?.url ?: it.videoUrl else it.videoUrl,
                )
            }
            // mediaDirty is set even on failure. An earlier error stays unless this call failed.
            _uiState.update { it.copy(mediaDirty = true, errorMessage = (r as? ApiResult.Failure)?.error?.message ?: it.errorMessage) }
        }
    }

    fun searchUserTag(username: String) {
        // Each search first clears the last result and error, so a stale result never shows for a
        // new name.
        _uiState.update { it.copy(userTagQuery = username, userTagSearchResult = null, userTagSearchError = null) }
        if (username.isBlank()) return
        _uiState.update { it.copy(isSearchingUserTag = true) }
        viewModelScope.launch {
            // The name is trimmed and one leading @ removed, so " @name " is sent as "name".
            val r = postRepository.searchUser(anchorId, username.trim().removePrefix("@"))
            _uiState.update {
                it.copy(
                    isSearchingUserTag = false,
                    userTagSearchResult = (r as? ApiResult.Success)?.data,
                    userTagSearchError = (r as? ApiResult.Failure)?.error?.message,
                )
            }
        }
    }

    /**
     * Catalogs and product searches use the profile from profileIdFor, which passes anchorId and
     * the productTagEnabled test to profileIdForFeature. refresh goes to the repository unchanged.
     */
    fun loadProductCatalogs(refresh: Boolean = false) {
        _uiState.update { it.copy(isLoadingProductCatalogs = true, productTagError = null) }
        viewModelScope.launch {
            val r = postRepository.getProductCatalogs(profileIdFor { it.productTagEnabled }, refresh)
            _uiState.update {
                // Keeps the selected catalog if it is still returned, else takes the first. A
                // failure or an empty list leaves none selected, and a failure's message goes to
                // productTagError.
                val catalogs = (r as? ApiResult.Success)?.data.orEmpty()
                it.copy(
                    isLoadingProductCatalogs = false,
                    productCatalogs = catalogs,
                    selectedProductCatalogId = it.selectedProductCatalogId?.takeIf { id -> catalogs.any { c -> c.catalog_id == id } }
                        ?: catalogs.firstOrNull()?.catalog_id,
                    productTagError = (r as? ApiResult.Failure)?.error?.message,
                )
            }
        }
    }

    /**
     * Changing catalog clears the results, since they belong to the old catalog.
     */
    fun selectProductCatalog(catalogId: String?) =
        _uiState.update { it.copy(selectedProductCatalogId = catalogId, productSearchResults = null) }

    fun searchProducts(query: String) {
        // The catalog is read before the query is stored. Without a catalog, or with a blank
        // query, nothing is sent.
        val catalogId = _uiState.value.selectedProductCatalogId
        _uiState.update { it.copy(productSearchQuery = query) }
        if (query.isBlank() || catalogId == null) return
        _uiState.update { it.copy(isSearchingProducts = true) }
        viewModelScope.launch {
            val r = postRepository.searchProducts(profileIdFor { it.productTagEnabled }, catalogId, query.trim())
            _uiState.update {
                it.copy(
                    isSearchingProducts = false,
                    productSearchResults = (r as? ApiResult.Success)?.data.orEmpty(),
                    productTagError = (r as? ApiResult.Failure)?.error?.message,
                )
            }
        }
    }

    private fun profileIdFor(has: (com.talravex.app.feature.posts.data.dto.PostInitFeaturesDto) -> Boolean) =
        _uiState.value.profileIdForFeature(anchorId, has)

    // ── Save ─────────────────────────────────────────────────────────────────

    /** Checks the post as the limits and fields require, then creates or updates it. */
    fun submit(asDraft: Boolean = false) {
        // Setting DRAFT first makes the snapshot below a draft, so validate skips the schedule
        // date checks.
        if (asDraft) setPublishMode(PublishMode.DRAFT)
        val s = _uiState.value
        // While a save is running, further calls do nothing.
        if (s.isSubmitting) return
        // On the first broken rule the message is shown and nothing is sent.
        validate(s)?.let { err ->
            _uiState.update { it.copy(errorMessage = context.getString(err)) }
            return
        }
        _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
        // These flags gate the platform groups. When no selected profile uses a platform, its
        // group is sent empty or with defaults, so that platform's fields are left out.
        val tiktok = s.anyMemberPlatform("tiktok")
        val youtube = s.anyMemberPlatform("youtube")
        val gmb = s.anyMemberPlatform("googleGmb")
        // Every value is computed from the one snapshot s. Blank strings, and fields the selected
        // platforms do not offer, become null: a blank link, or any link when linkAvailable is
        // false, sends linkValue as null. A PostOptionsDto equal to the all-default instance is
        // sent as null.
        val submit = ComposerViewModelSubmit(
            state = s,
            viewModel = this,
            currentMediaIds = s.mediaItems.mapNotNull { it.remoteId },
            publishAtFormatted = s.scheduleDateTime?.format(API_DATE_TIME_FORMAT),
            firstCommentValue = s.firstComment.takeIf { s.firstCommentEnabled && it.isNotBlank() },
            gmbFields = if (!gmb) GmbEventFields() else GmbEventFields(
                eventEnabled = s.gmbEventEnabled,
                title = s.gmbTitle.takeIf { s.gmbEventEnabled && it.isNotBlank() },
                startDateTimeAt = s.gmbStartDateTime?.takeIf { s.gmbEventEnabled }?.format(API_DATE_TIME_FORMAT),
                endDateTimeAt = s.gmbEndDateTime?.takeIf { s.gmbEventEnabled }?.format(API_DATE_TIME_FORMAT),
                callToActionEnabled = s.gmbCtaEnabled,
                callToActionType = s.gmbCtaType.takeIf { s.gmbCtaEnabled },
                callToActionUrl = s.gmbCtaUrl.takeIf { s.gmbCtaEnabled },
            ),
            titleValue = s.title.takeIf { (s.titleAvailable || tiktok) && it.isNotBlank() },
            linkValue = s.link.takeIf { s.linkAvailable && it.isNotBlank() },
            linkTitleValue = s.linkedinLinkTitle.takeIf { s.linkAvailable && it.isNotBlank() },
            facebookLinksValue = if (!s.anyMemberPlatform("facebook")) emptyList()
            else s.facebookLinks.filter { it.url.isNotBlank() }.map { FacebookLinkDto(it.url.trim(), it.title.ifBlank { null }) },
            hashtagsValue = s.hashtags.takeIf { s.hashtagsAvailable && it.isNotBlank() },
            pinPublicationValue = s.pinPublication.takeIf { s.pinPublicationAvailable },
            youtubeExtra = if (!youtube) YoutubeExtraFields() else YoutubeExtraFields(
                tags = s.youtubeTags.ifBlank { null },
                playlistId = s.youtubePlaylistId.ifBlank { null },
                isMadeForKids = s.youtubeMadeForKids,
                license = s.youtubeLicense,
                hideLikes = s.youtubeHideLikes.takeIf { s.hideLikesAvailable },
            ),
            buttonsValue = if (!s.anyMemberPlatform("telegram", "max")) emptyList()
            else s.telegramButtons.filter { it.title.isNotBlank() && it.url.isNotBlank() }.map { TelegramButtonDto(it.title.trim(), it.url.trim()) },
            tikTokFields = if (!tiktok) TikTokFields() else TikTokFields(
                privacyLevel = s.tiktokPrivacyLevel,
                allowComment = s.tiktokAllowComment,
                allowDuet = s.tiktokAllowDuet,
                allowStitch = s.tiktokAllowStitch,
                hasCommercialContent = s.tiktokHasCommercialContent,
                hasOwnCommercialContent = s.tiktokHasOwnCommercialContent,
                hasThirdPartyCommercialContent = s.tiktokHasThirdPartyCommercialContent,
                autoAddMusic = s.tiktokAutoAddMusic,
            ),
            deleteAtFields = DeleteAtFields(
                enable = s.deleteAtEnabled,
                offsetValue = s.deleteAtValue.takeIf { s.deleteAtEnabled },
                offsetUnit = s.deleteAtUnit.takeIf { s.deleteAtEnabled },
            ),
            locationValue = s.selectedLocation.takeIf { s.locationAvailable },
            settingsFields = PostSettingsFields(
                shareToFeed = s.shareToFeed.takeIf { s.shareToFeedAvailable },
                disableComments = s.disableComments.takeIf { s.disableCommentsAvailable },
                countsDisabled = s.countsDisabled.takeIf { s.countsDisabledAvailable },
                graduationStrategy = s.graduationStrategy.takeIf { s.graduationStrategyAvailable && it.isNotBlank() },
                postOptions = PostOptionsDto(
                    show_caption_above_media = s.showCaptionAboveMedia.takeIf { s.showCaptionAboveMediaAvailable },
                    primary_attachments_mode = if (s.vkGridAvailable && s.vkShowMediaAsGrid) "grid" else null,
                    blog_view = s.telegramBlogView.takeIf { s.blogViewAvailable },
                ).takeIf { it != PostOptionsDto() },
            ),
            onSuccess = {},
        )
        // The save runs in viewModelScope; onSuccess here does nothing.
        viewModelScope.launch { submit() }
    }

    /** The first rule the post breaks, as a message id; null when it can be saved. */
    private fun validate(s: ComposerUiState): Int? {
        // now is read once, so the past-date check compares against one moment.
        val now = LocalDateTime.now()
        // Rules are checked in order and the first hit wins.
        return when {
            // Uploading is checked before failed media because an uploading item also lacks a
            // remoteId and would otherwise be reported as failed.
            s.isUploadingMedia -> R.string.composer_error_media_uploading
            s.mediaItems.any { it.error != null || it.remoteId == null } -> R.string.composer_error_media_failed
            s.text.isBlank() && s.mediaItems.isEmpty() -> R.string.composer_error_missing_content
            // A null limit means no limit, and the first comment counts only when it is enabled.
            // Example: charLimit 280 with a charCount of 281 fails.
            s.charLimit?.let { s.charCount > it } == true ||
                s.hashLimit?.let { s.hashtagCount > it } == true ||
                s.mentionsLimit?.let { s.mentionCount > it } == true ||
                s.firstCommentCharLimit?.let { s.firstCommentEnabled && s.firstComment.length > it } == true ->
                R.string.composer_error_limit_exceeded
            // addMedia caps additions when files are picked; the cap is checked again here at
            // save.
            s.mediaItems.size > s.maxMediaCount -> R.string.composer_error_too_many_media
            s.titleRequired && s.title.isBlank() -> R.string.composer_error_title_required
            // A board is required only when Pinterest boards were loaded.
            s.anyMemberPlatform("pinterest") && s.pinterestBoards.isNotEmpty() && s.selectedBoardId == null ->
                R.string.composer_error_missing_board
            // LinkedIn takes a link or media, not both.
            s.anyMemberPlatform("linkedin") && s.link.isNotBlank() && s.mediaItems.isNotEmpty() ->
                R.string.composer_error_linkedin_link_or_media
            s.anyMemberPlatform("googleGmb") && s.gmbEventEnabled && s.gmbTitle.isBlank() -> R.string.composer_error_gmb_event_title
            s.anyMemberPlatform("googleGmb") && s.gmbCtaEnabled && s.gmbCtaUrl.isBlank() -> R.string.composer_error_gmb_button
            s.anyMemberPlatform("tiktok") && s.tiktokHasCommercialContent &&
                !s.tiktokHasOwnCommercialContent && !s.tiktokHasThirdPartyCommercialContent ->
                R.string.composer_error_tiktok_commercial_content
            // The null check comes first, so the !! in the next rule never sees null.
            s.publishMode == PublishMode.SCHEDULE && s.scheduleDateTime == null -> R.string.composer_error_missing_date
            s.publishMode == PublishMode.SCHEDULE && s.scheduleDateTime!!.isBefore(now) -> R.string.composer_error_past_date
            else -> null
        }
    }
}
