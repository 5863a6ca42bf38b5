/*
 * Holds the posts list screen's state as one immutable data class, covering loading and paging
 * flags, posts and drafts, calendar position and filters, so a change means making a copy.
 */
package com.talravex.app.feature.posts.list

import com.talravex.app.core.datastore.WeekStartDay
import com.talravex.app.feature.posts.PostingType
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import java.time.LocalDate
import java.time.YearMonth

/**
 * The defaults describe a first load: isLoading is true, page is 1 and hasMore is false.
 * YearMonth.now() and LocalDate.now() run on each construction that uses the default, so default
 * states made on different days differ. appliedFilter and sheetFilter are separate fields, so the
 * sheet can hold a filter that differs from the applied one.
 */
data class PostsListUiState(
    val profileId: String = "",
    val profileLabel: String = "",
    val profileAvatarUrl: String? = null,
    val platform: String = "",
    val projectId: String? = null,
    val projectColor: String? = null,
    val projectMembers: List<ProfileDto> = emptyList(),
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val posts: List<PostDto> = emptyList(),
    val draftPosts: List<PostDto> = emptyList(),
    val draftsExpanded: Boolean = false,
    val error: String? = null,
    val errorCode: String? = null,
    val allowedPostTypes: List<PostingType> = listOf(PostingType.FEED),
    val page: Int = 1,
    val hasMore: Boolean = false,
    val viewMode: PostsViewMode = PostsViewMode.CALENDAR,
    val calendarScope: CalendarScope = CalendarScope.MONTH,
    val calendarMonth: YearMonth = YearMonth.now(),
    val selectedDate: LocalDate = LocalDate.now(),
    val weekStartDay: WeekStartDay = WeekStartDay.MONDAY,
    val appliedFilter: PostsFilterDraft = PostsFilterDraft.DEFAULT,
    val sheetFilter: PostsFilterDraft = PostsFilterDraft.DEFAULT,
    val preferenceLoaded: Boolean = false,
)
