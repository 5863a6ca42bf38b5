package com.talravex.app.feature.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.feature.notifications.data.NotificationCenterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Unread count of the notification center (14-day window), for the badge on the bell.
 */
@HiltViewModel
class NotificationBadgeViewModel @Inject constructor(
    repository: NotificationCenterRepository,
) : ViewModel() {

    val unreadCount: StateFlow<Int> = repository.observeUnreadCount().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = 0,
    )
}
