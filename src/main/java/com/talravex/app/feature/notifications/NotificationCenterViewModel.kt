/*
 * Builds the inbox screen state by combining the repository's notification list and unread count
 * with two loading flags, and maps each stored entity to an InboxNotification with a relative time
 * label and a day section. A refresh starts when the ViewModel is created. Read, delete and
 * mark-all actions go to the repository on viewModelScope, and their effects come back through the
 * observed flows. Opening a post is handed to PushNavigationEvents.
 */
package com.talravex.app.feature.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.talravex.app.feature.notifications.data.NotificationCenterRepository
import com.talravex.app.feature.notifications.data.local.NotificationEntity
import com.talravex.app.feature.push.PushNavigationEvents
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationCenterViewModel @Inject constructor(
    private val repository: NotificationCenterRepository,
    private val pushNavigationEvents: PushNavigationEvents,
) : ViewModel() {

    private val _isLoading = MutableStateFlow(true)
    private val _isRefreshing = MutableStateFlow(false)
    /**
     * Counts refresh coroutines still running; viewModelScope's main dispatcher keeps these
     * updates on one thread.
     */
    private var activeRefreshes = 0

    /**
     * combine emits only after all four sources have emitted once; WhileSubscribed keeps upstream
     * alive for 5 seconds after the last collector leaves.
     */
    val uiState: StateFlow<NotificationCenterUiState> = combine(
        repository.observeAll(),
        repository.observeUnreadCount(),
        _isLoading,
        _isRefreshing,
    ) { entities, unreadCount, isLoading, isRefreshing ->
        NotificationCenterUiState(
            items = entities.map(NotificationEntity::toInboxNotification),
            unreadCount = unreadCount,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = NotificationCenterUiState(),
    )

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            activeRefreshes++
            val hasItems = uiState.value.items.isNotEmpty()
            if (hasItems) {
                _isRefreshing.value = true
            } else {
                _isLoading.value = true
            }
            repository.refresh()
            activeRefreshes--
            // Both flags are cleared only after the last running repository.refresh() returns,
            // whichever one was set.
            if (activeRefreshes == 0) {
                _isLoading.value = false
                _isRefreshing.value = false
            }
        }
    }

    fun markRead(id: String) {
        viewModelScope.launch { repository.markRead(id) }
    }

    fun markAllRead() {
        viewModelScope.launch { repository.markAllRead() }
    }

    fun delete(id: String) {
        viewModelScope.launch { repository.delete(id) }
    }

    fun openPost(item: InboxNotification) {
        // Without both ids there is no target, so nothing is sent.
        val profileId = item.profileId ?: return
        val postId = item.postId ?: return
        pushNavigationEvents.notifyPostPush(
            profileId = profileId,
            postId = postId,
            platform = item.platform,
        )
    }
}

private fun NotificationEntity.toInboxNotification(): InboxNotification {
    // createdAt is stored in seconds
    val createdAtMillis = createdAt * 1000L
    return InboxNotification(
        id = id,
        kind = channel.toNotificationKind(),
        title = title,
        body = body,
        timeLabel = createdAtMillis.toRelativeTimeLabel(),
        section = createdAtMillis.toSectionLabel(),
        unread = !isRead,
        image = image,
        profileId = profileId,
        postId = postId,
        platform = platform,
        url = url,
    )
}

/**
 * Any channel not listed here falls back to FAILED.
 */
private fun String.toNotificationKind(): NotificationKind = when (this) {
    "approval" -> NotificationKind.APPROVAL
    "publication" -> NotificationKind.PUBLISHED
    "updates" -> NotificationKind.UPDATE
    "comments" -> NotificationKind.COMMENT
    "offers" -> NotificationKind.OFFER
    else -> NotificationKind.FAILED
}

private fun Long.toRelativeTimeLabel(): String {
    val nowMillis = System.currentTimeMillis()
    // Clamping makes future timestamps read as "now" instead of a negative age.
    val diffMillis = (nowMillis - this).coerceAtLeast(0L)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMillis)
    val hours = TimeUnit.MILLISECONDS.toHours(diffMillis)
    val days = TimeUnit.MILLISECONDS.toDays(diffMillis)
    // For example, 90 minutes gives hours 1 and "1h", while 25 hours gives days 1 and "1d".
    return when {
        minutes < 1L -> "now"
        minutes < 60L -> "${minutes}m"
        hours < 24L -> "${hours}h"
        else -> "${days}d"
    }
}

private fun Long.toSectionLabel(): String {
    // Uses the device's default time zone, so midnight is local midnight.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val startOfToday = calendar.timeInMillis
    val startOfYesterday = startOfToday - TimeUnit.DAYS.toMillis(1L)
    return when {
        // For example, a timestamp from 23:00 the previous local day is below startOfToday but at
        // or above startOfYesterday, so it is labelled "yesterday".
        this >= startOfToday -> "today"
        this >= startOfYesterday -> "yesterday"
        else -> "earlier"
    }
}
