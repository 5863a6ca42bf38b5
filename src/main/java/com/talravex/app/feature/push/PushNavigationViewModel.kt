/*
 * Turns push navigation events into a post-detail destination for the UI. An event with a platform
 * becomes a target at once. An event without one first resolves the profile through
 * ProfileRepository, and isResolvingPush stays true while that runs. The UI observes target,
 * navigates, then calls consumeTarget to clear it.
 */
package com.talravex.app.feature.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.navigation.OpDestination
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.profiles.data.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PushNavigationViewModel @Inject constructor(
    private val pushNavigationEvents: PushNavigationEvents,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Holds the pending destination until consumeTarget clears it. Being a StateFlow, it keeps its
     * last value, so any new observer sees the same target again.
     */
    private val _target = MutableStateFlow<OpDestination.PostDetail?>(null)
    val target: StateFlow<OpDestination.PostDetail?> = _target.asStateFlow()

    private val _isResolvingPush = MutableStateFlow(false)
    val isResolvingPush: StateFlow<Boolean> = _isResolvingPush.asStateFlow()

    init {
        viewModelScope.launch {
            // Events are handled one at a time for the life of viewModelScope. A server lookup
            // suspends this collector, so later events wait until it finishes.
            pushNavigationEvents.events.collect { payload ->
                payload.platform?.let {
                    _target.value = OpDestination.PostDetail(
                        profileId = payload.profileId,
                        postId = payload.postId,
                        platform = payload.platform,
                    )
                    // Ends handling of this event so the lookup below is skipped.
                    return@collect
                }
                // Без платформы профиль приходится сначала разрешить на сервере.
                withResolvingPush {
                    // A failed lookup leaves the target unchanged, so the push opens nothing. The
                    // profile label falls back from a non-blank name to the username, then to "".
                    when (val resolved = profileRepository.resolveByOmnipubObjectId(payload.profileId)) {
                        is ApiResult.Success -> resolved.data
                        is ApiResult.Failure -> null
                    }?.let { dto ->
                        _target.value = OpDestination.PostDetail(
                            profileId = dto.id,
                            postId = payload.postId,
                            platform = dto.platform,
                            profileLabel = dto.name?.takeIf { n -> n.isNotBlank() }
                                ?: dto.username.orEmpty(),
                        )
                    }
                }
            }
        }
    }

    fun consumeTarget() {
        _target.value = null
    }

    /**
     * Keeps isResolvingPush true only while the block runs. The finally resets it even if the
     * lookup throws or the coroutine is cancelled. Because the function is inline, the block may
     * suspend in the caller's coroutine.
     */
    private inline fun <T> withResolvingPush(block: () -> T): T {
        _isResolvingPush.value = true
        return try {
            block()
        } finally {
            _isResolvingPush.value = false
        }
    }
}
