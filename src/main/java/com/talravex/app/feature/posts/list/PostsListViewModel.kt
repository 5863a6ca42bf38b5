/*
 * Holds the state of a posts screen that lists, grids or calendars the posts of either one profile
 * or one project, and exposes it as a single StateFlow. Saved view mode, calendar scope, week
 * start and filter are read from SettingsDataStore at start, and preferenceLoaded gates every
 * reload until they arrive. Selection, view and filter changes each copy the state and then call
 * load, which cancels the previous load job and fetches the main list and then the drafts section.
 * loadMore appends further pages outside that job, and deletePost removes a post from both lists
 * once the server confirms it.
 */
package com.talravex.app.feature.posts.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.datastore.CalendarScopePreference
import com.talravex.app.core.datastore.PostsViewPreference
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.datastore.WeekStartDay
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.posts.PostingType
import com.talravex.app.feature.posts.availablePostingTypes
import com.talravex.app.feature.posts.composer.parseApiDateTime
import com.talravex.app.feature.posts.data.PostRepository
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.projects.data.ProjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Every public method runs on the main thread through viewModelScope and replaces _uiState with a
 * copy, so each change is a whole new PostsListUiState value.
 */
@HiltViewModel
class PostsListViewModel @Inject constructor(
    private val postRepository: PostRepository,
    private val profileRepository: ProfileRepository,
    private val projectRepository: ProjectRepository,
    private val settingsDataStore: SettingsDataStore,
) : ViewModel() {

    /**
     * This is the only writer of the screen state; uiState is its read-only view for the UI.
     */
    private val _uiState = MutableStateFlow(PostsListUiState())
    val uiState: StateFlow<PostsListUiState> = _uiState.asStateFlow()

    init {
        // This coroutine reads the first value of each preference once. If setProfile or
        // setProject ran before it finished, their load was skipped because preferenceLoaded was
        // false, so the first load is started here instead.
        viewModelScope.launch {
            val savedViewMode = settingsDataStore.postsViewMode.first()
            val weekStart = settingsDataStore.weekStartDay.first()
            val savedScope = settingsDataStore.calendarScope.first()
            val savedFilter = settingsDataStore.postsFilterEncoded.first()
                ?.let { PostsFilterDraft.decode(it) }
                ?: PostsFilterDraft.DEFAULT
            _uiState.value = _uiState.value.copy(
                viewMode = when (savedViewMode) {
                    PostsViewPreference.CALENDAR -> PostsViewMode.CALENDAR
                    PostsViewPreference.LIST -> PostsViewMode.LIST
                    PostsViewPreference.GRID -> PostsViewMode.GRID
                },
                calendarScope = when (savedScope) {
                    CalendarScopePreference.MONTH -> CalendarScope.MONTH
                    CalendarScopePreference.DAY -> CalendarScope.DAY
                },
                weekStartDay = weekStart,
                appliedFilter = savedFilter,
                sheetFilter = savedFilter,
                preferenceLoaded = true,
            )
            // With no profile and no project chosen yet there is nothing to fetch. The later
            // setProfile or setProject call will start the load.
            if (_uiState.value.profileId.isNotBlank() || _uiState.value.projectId != null) {
                load(soft = false)
            }
        }
        // Later changes to the week start setting reach the state here, but no reload is started.
        // A calendar range already fetched keeps its old bounds until the next load.
        viewModelScope.launch {
            settingsDataStore.weekStartDay.collect { weekStart ->
                if (_uiState.value.weekStartDay != weekStart) {
                    _uiState.value = _uiState.value.copy(weekStartDay = weekStart)
                }
            }
        }
    }

    fun setProfile(profileId: String, profileLabel: String, platform: String) {
        // Selecting the same profile again is ignored only when no project is active. Switching
        // from a project back to the same profile id still resets the state.
        if (_uiState.value.profileId == profileId && _uiState.value.projectId == null) return
        _uiState.value = _uiState.value.copy(
            profileId = profileId,
            profileLabel = profileLabel,
            platform = platform,
            projectId = null,
            projectMembers = emptyList(),
        )
        if (_uiState.value.preferenceLoaded) load(soft = false)
        // Posting types, avatar and label are refreshed separately from the post list, so the list
        // can show before the profile lookup returns.
        loadPostingTypes(profileId)
    }

    fun setProject(projectId: String, projectLabel: String) {
        if (_uiState.value.projectId == projectId) return
        _uiState.value = _uiState.value.copy(
            profileId = "",
            profileLabel = projectLabel,
            profileAvatarUrl = null,
            platform = "",
            projectId = projectId,
            projectColor = null,
            projectMembers = emptyList(),
            allowedPostTypes = listOf(PostingType.FEED),
        )
        if (_uiState.value.preferenceLoaded) load(soft = false)
        loadProjectMembers(projectId)
    }

    private fun loadProjectMembers(projectId: String) {
        viewModelScope.launch {
            when (val r = projectRepository.getProject(projectId)) {
                is ApiResult.Success -> {
                    // Drops the response if the user has switched to another project or profile
                    // while it was in flight. A failure leaves the FEED-only default in place.
                    if (_uiState.value.projectId != projectId) return@launch
                    _uiState.value = _uiState.value.copy(
                        projectColor = r.data.color,
                        projectMembers = r.data.items,
                        allowedPostTypes = availablePostingTypes(r.data.items),
                    )
                }
                is ApiResult.Failure -> Unit
            }
        }
    }

    fun setViewMode(mode: PostsViewMode) {
        if (_uiState.value.viewMode == mode) return
        _uiState.value = _uiState.value.copy(viewMode = mode)
        // The preference is written in its own coroutine, while the reload starts at once with the
        // new mode. The reload is needed because calendar mode uses date bounds and CALENDAR_LIMIT
        // instead of paging.
        viewModelScope.launch {
            settingsDataStore.setPostsViewMode(
                when (mode) {
                    PostsViewMode.CALENDAR -> PostsViewPreference.CALENDAR
                    PostsViewMode.LIST -> PostsViewPreference.LIST
                    PostsViewMode.GRID -> PostsViewPreference.GRID
                },
            )
        }
        load(soft = false)
    }

    /**
     * Scope only changes how the calendar is shown, so unlike setViewMode it persists the choice
     * without reloading.
     */
    fun setCalendarScope(scope: CalendarScope) {
        if (_uiState.value.calendarScope == scope) return
        _uiState.value = _uiState.value.copy(calendarScope = scope)
        viewModelScope.launch {
            settingsDataStore.setCalendarScope(
                when (scope) {
                    CalendarScope.MONTH -> CalendarScopePreference.MONTH
                    CalendarScope.DAY -> CalendarScopePreference.DAY
                },
            )
        }
    }

    fun shiftCalendarMonth(delta: Long) {
        val newMonth = _uiState.value.calendarMonth.plusMonths(delta)
        val currentSelected = _uiState.value.selectedDate
        // The selected day moves into the new month and is clamped to its length. For example, a
        // selection on 31 January shifted by one month gives min(31, 28) = 28, so 28 February in a
        // non-leap year.
        val newSelected = if (currentSelected.yearMonth != newMonth) {
            newMonth.atDay(minOf(currentSelected.dayOfMonth, newMonth.lengthOfMonth()))
        } else {
            currentSelected
        }
        _uiState.value = _uiState.value.copy(
            calendarMonth = newMonth,
            selectedDate = newSelected,
        )
        // The month only bounds the query in calendar mode; list and grid results do not depend on
        // it.
        if (_uiState.value.viewMode == PostsViewMode.CALENDAR) {
            load(soft = false)
        }
    }

    fun selectDate(date: LocalDate) {
        // This must be computed before the copy below, which overwrites calendarMonth with the
        // date's month.
        val sameMonth = YearMonth.from(date) == _uiState.value.calendarMonth
        _uiState.value = _uiState.value.copy(
            selectedDate = date,
            calendarMonth = YearMonth.from(date),
        )
        if (!sameMonth && _uiState.value.viewMode == PostsViewMode.CALENDAR) {
            load(soft = false)
        }
    }

    fun shiftWeek(weeks: Long) {
        // Moving by weeks goes through selectDate, so crossing a month boundary reloads the
        // calendar the same way a tap would.
        selectDate(_uiState.value.selectedDate.plusWeeks(weeks))
    }

    fun openFilterSheet() {
        // Each time the sheet opens, its draft is reset to the applied filter, which discards
        // unapplied edits from an earlier opening.
        _uiState.value = _uiState.value.copy(sheetFilter = _uiState.value.appliedFilter)
    }

    fun toggleSheetStatus(filter: StatusFilter) {
        val current = _uiState.value.sheetFilter
        val next = current.statuses.toMutableSet().apply {
            // Set.add returns false when the value is already present, so a single call both adds
            // and removes. The three toggles below share this pattern, each on its own set.
            if (!add(filter)) remove(filter)
        }
        _uiState.value = _uiState.value.copy(sheetFilter = current.copy(statuses = next))
    }

    fun toggleSheetType(filter: PostTypeFilter) {
        val current = _uiState.value.sheetFilter
        val next = current.types.toMutableSet().apply {
            if (!add(filter)) remove(filter)
        }
        _uiState.value = _uiState.value.copy(sheetFilter = current.copy(types = next))
    }

    fun toggleSheetContent(filter: ContentFilter) {
        val current = _uiState.value.sheetFilter
        val next = current.contents.toMutableSet().apply {
            if (!add(filter)) remove(filter)
        }
        _uiState.value = _uiState.value.copy(sheetFilter = current.copy(contents = next))
    }

    fun clearSheetFilter() {
        // This only resets the draft in the sheet. The list keeps the applied filter until
        // applySheetFilter runs.
        _uiState.value = _uiState.value.copy(sheetFilter = PostsFilterDraft())
    }

    fun applySheetFilter() {
        val draft = _uiState.value.sheetFilter
        _uiState.value = _uiState.value.copy(appliedFilter = draft)
        // The encoded draft is persisted so the init block can restore it through
        // PostsFilterDraft.decode on the next start.
        viewModelScope.launch { settingsDataStore.setPostsFilterEncoded(draft.encode()) }
        load(soft = false)
    }

    fun toggleDraftsExpanded() {
        _uiState.value = _uiState.value.copy(draftsExpanded = !_uiState.value.draftsExpanded)
    }

    /**
     * A soft load sets isRefreshing instead of isLoading, so the list stays visible under a
     * pull-to-refresh indicator.
     */
    fun refresh() = load(soft = true)

    // The first resume only arms the flag; later resumes refresh.
    fun onScreenResumed() {
        if (!resumeRefreshEnabled) {
            resumeRefreshEnabled = true
            return
        }
        refresh()
    }

    /**
     * Starts false so that the resume that comes with the screen's first display does not fetch a
     * second time.
     */
    private var resumeRefreshEnabled = false

    /**
     * Holds the running load so a newer load can cancel it. Pages from loadMore are launched
     * separately and are not held here.
     */
    private var loadJob: Job? = null

    private fun loadPostingTypes(profileId: String) {
        viewModelScope.launch {
            when (val r = profileRepository.getProfiles()) {
                is ApiResult.Success -> {
                    // Skips the update if the selection moved to another profile or to a project
                    // while getProfiles ran. The profile is matched on either its id or its
                    // profile_id.
                    if (_uiState.value.profileId != profileId || _uiState.value.projectId != null) return@launch
                    val profile = r.data.firstOrNull { it.id == profileId || it.profile_id == profileId }
                    _uiState.value = _uiState.value.copy(
                        allowedPostTypes = availablePostingTypes(profile?.settings),
                        profileLabel = profile?.displayLabel(_uiState.value.profileLabel) ?: _uiState.value.profileLabel,
                        profileAvatarUrl = profile?.picture,
                        platform = profile?.platform ?: _uiState.value.platform,
                    )
                }
                is ApiResult.Failure -> Unit
            }
        }
    }

    private fun load(soft: Boolean) {
        // The coroutine below reads this snapshot, not the live state. Filter, view mode and month
        // are fixed when load is called, and an earlier load is cancelled, so only the latest
        // request writes the list.
        val state = _uiState.value
        val projectId = state.projectId
        // When neither a profile nor a project is set, the state is left unchanged, including any
        // loading flags.
        if (state.profileId.isBlank() && projectId == null) return

        // Paging is reset to page 1 with hasMore false before the request, so loadMore stays
        // blocked until this load reports how many pages exist.
        _uiState.value = _uiState.value.copy(
            isLoading = !soft,
            isRefreshing = soft,
            error = null,
            errorCode = null,
            page = 1,
            hasMore = false,
        )

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val filter = state.appliedFilter
            val isCalendar = state.viewMode == PostsViewMode.CALENDAR
            val dateFrom: String?
            val dateTo: String?
            if (isCalendar) {
                // Calendar mode fetches the whole visible grid, including padding days from the
                // neighbouring months, from 00:00:00 on the first shown day to 23:59:59 on the
                // last.
                val range = calendarGridDateRange(state.calendarMonth, state.weekStartDay)
                dateFrom = range.first.atStartOfDay().format(CALENDAR_BOUND_FORMAT)
                dateTo = range.second.atTime(23, 59, 59).format(CALENDAR_BOUND_FORMAT)
            } else {
                dateFrom = null
                dateTo = null
            }
            val pageSize = if (isCalendar) CALENDAR_LIMIT else PAGE_SIZE

            val statusWire = filter.mainListStatusWire()
            // A null status wire means the applied filter leaves nothing for the main list. The
            // list is then emptied without a request, while the drafts section below may still
            // load.
            if (statusWire != null) {
                val mainResult = if (projectId != null) {
                    postRepository.getProjectPosts(projectId, statusWire, 1, pageSize, filter.postFilterWire(), dateFrom, dateTo)
                } else {
                    postRepository.getPosts(state.profileId, statusWire, 1, pageSize, filter.postFilterWire(), dateFrom, dateTo)
                }
                // If a newer load cancelled this job during the request, the job stops here, so
                // its result never overwrites the newer state.
                ensureActive()
                when (mainResult) {
                    is ApiResult.Success -> {
                        val meta = mainResult.data.meta
                        _uiState.value = _uiState.value.copy(
                            posts = mainResult.data.data,
                            isLoading = false,
                            isRefreshing = false,
                            page = meta.page,
                            hasMore = !isCalendar && meta.page < meta.pages,
                        )
                    }
                    is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isRefreshing = false,
                        error = mainResult.error.message,
                        errorCode = mainResult.error.code,
                    )
                }
            } else {
                _uiState.value = _uiState.value.copy(
                    posts = emptyList(),
                    isLoading = false,
                    isRefreshing = false,
                    page = 1,
                    hasMore = false,
                )
            }

            // Drafts are fetched after the main list in the same job, so cancelling a load also
            // cancels its draft request.
            if (!filter.showDraftsSection()) {
                _uiState.value = _uiState.value.copy(draftPosts = emptyList())
            } else {
                loadDrafts(state.profileId, projectId, filter.postFilterWire())
            }
        }
    }

    private suspend fun loadDrafts(profileId: String, projectId: String?, postFilter: String?) {
        val draftsResult = if (projectId != null) {
            // Drafts are always fetched as one page of up to 100, without calendar date bounds,
            // using only the type/content part of the filter.
            postRepository.getProjectPosts(projectId, StatusFilter.DRAFT.wireStatuses, 1, 100, postFilter)
        } else {
            postRepository.getPosts(profileId, StatusFilter.DRAFT.wireStatuses, 1, 100, postFilter)
        }
        currentCoroutineContext().ensureActive()
        // A failed drafts request leaves the previous draftPosts in place and sets no error.
        if (draftsResult is ApiResult.Success) {
            _uiState.value = _uiState.value.copy(draftPosts = draftsResult.data.data)
        }
    }

    fun loadMore() {
        // Paging is allowed only outside calendar mode, when no first load or other page is
        // running, and when the last response reported more pages.
        val state = _uiState.value.takeIf {
            (it.profileId.isNotBlank() || it.projectId != null) &&
                it.viewMode != PostsViewMode.CALENDAR &&
                !it.isLoading && !it.isLoadingMore && it.hasMore
        } ?: return
        val projectId = state.projectId
        val nextPage = state.page + 1
        val filter = state.appliedFilter
        val statusWire = filter.mainListStatusWire() ?: return
        // The copy is made from the snapshot taken above, which has not changed since it was read
        // on the main thread.
        _uiState.value = state.copy(isLoadingMore = true)
        viewModelScope.launch {
            val moreResult = if (projectId != null) {
                postRepository.getProjectPosts(projectId, statusWire, nextPage, PAGE_SIZE, filter.postFilterWire())
            } else {
                postRepository.getPosts(state.profileId, statusWire, nextPage, PAGE_SIZE, filter.postFilterWire())
            }
            when (moreResult) {
                is ApiResult.Success -> {
                    val meta = moreResult.data.meta
                    // New items are appended to the current list, and hasMore comes from the
                    // server's page count. For example, with meta.page = 3 and meta.pages = 3,
                    // hasMore becomes false.
                    _uiState.value = _uiState.value.copy(
                        posts = _uiState.value.posts + moreResult.data.data,
                        isLoadingMore = false,
                        page = meta.page,
                        hasMore = meta.page < meta.pages,
                    )
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isLoadingMore = false,
                    error = moreResult.error.message,
                    errorCode = moreResult.error.code,
                )
            }
        }
    }

    fun deletePost(postId: String) {
        if (postId.isBlank()) return
        val state = _uiState.value
        // The post's own profile_id is preferred. The screen's profile is used only when the post
        // is not found in either list. In project mode the screen profile is blank, so an unknown
        // post id returns without a request.
        val post = state.posts.find { it.id == postId } ?: state.draftPosts.find { it.id == postId }
        val profileId = post?.profile_id ?: state.profileId
        if (profileId.isBlank()) return
        viewModelScope.launch {
            // Both lists are filtered, because the same id can appear in the main list and in the
            // drafts section.
            when (val r = postRepository.deletePost(profileId, postId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    posts = _uiState.value.posts.filter { it.id != postId },
                    draftPosts = _uiState.value.draftPosts.filter { it.id != postId },
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(error = r.error.message)
            }
        }
    }
}

/**
 * This pattern formats the calendar date bounds sent with the query.
 */
internal val CALENDAR_BOUND_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
/**
 * Page size for list and grid modes, where loadMore fetches further pages.
 */
private const val PAGE_SIZE = 20
/**
 * Upper limit for one calendar fetch, which is not paged further.
 */
private const val CALENDAR_LIMIT = 100

/** Date part of the post's `publish_at`, or null when it is missing or blank. */
fun PostDto.publishDate(): LocalDate? = publishDateTime()?.toLocalDate()

/** Time part of the post's `publish_at`, or null when it is missing or blank. */
fun PostDto.publishTime(): LocalTime? = publishDateTime()?.toLocalTime()

/**
 * A blank publish_at is treated like a missing one, so parseApiDateTime is never called with an
 * empty string.
 */
private fun PostDto.publishDateTime(): LocalDateTime? =
    publish_at?.takeIf { it.isNotBlank() }?.let { parseApiDateTime(it) }

/**
 * First and last day shown in the month grid: the month padded with the leading days of the first
 * week and the trailing days of the last week, according to [weekStartDay].
 */
fun calendarGridDateRange(
    month: YearMonth,
    weekStartDay: WeekStartDay,
): Pair<LocalDate, LocalDate> {
    val first = month.atDay(1)
    // firstDow is the number of days from the week's first column to the 1st of the month, and so
    // the count of leading padding days.
    val firstDow = when (weekStartDay) {
        WeekStartDay.SUNDAY -> first.dayOfWeek.value % 7 // Sun=0..Sat=6
        WeekStartDay.MONDAY -> (first.dayOfWeek.value + 6) % 7 // Mon=0..Sun=6
    }
    // Pads the month to full weeks. For a 31-day month starting on a Wednesday with Monday weeks,
    // firstDow = 2 and trailingPad = (7 − 33 % 7) % 7 = 2, giving 35 days, or five rows. The outer
    // % 7 turns a full last week into 0 instead of 7.
    val trailingPad = (7 - (month.lengthOfMonth() + firstDow) % 7) % 7
    return first.minusDays(firstDow.toLong()) to month.atEndOfMonth().plusDays(trailingPad.toLong())
}

/**
 * Used by shiftCalendarMonth to check whether the selected date already lies in the target month.
 */
internal val LocalDate.yearMonth: YearMonth get() = YearMonth.from(this)
