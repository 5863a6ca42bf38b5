/*
 * Carries post-push navigation requests from any caller to one collector as a hot stream;
 * notifyPostPush packs the ids into a payload and emits it without suspending.
 */
package com.talravex.app.feature.push

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Внутренняя шина событий навигации по пушу.
 * PushNavigationViewModel читает события и переводит их в [com.talravex.app.core.navigation.OpDestination.PostDetail].
 */
@Singleton
class PushNavigationEvents @Inject constructor() {

    /**
     * There is no replay, so an event emitted while nobody collects is lost. The single extra slot
     * lets tryEmit return at once, but an event that arrives while the slot is still full is
     * dropped.
     */
    private val _events = MutableSharedFlow<PushNavigationPayload>(extraBufferCapacity = 1)
    val events: SharedFlow<PushNavigationPayload> = _events.asSharedFlow()

    fun notifyPostPush(profileId: String, postId: String, platform: String? = null) {
        _events.tryEmit(PushNavigationPayload(profileId, postId, platform))
    }
}
