/*
 * Relays a "profile connected" signal from one notifier to every current collector of
 * profileConnected.
 */
package com.talravex.app.feature.profiles.connect

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Событие «новый профиль подключён».
 */
@Singleton
class ProfileConnectionEvents @Inject constructor() {
    /**
     * With no replay, a collector that subscribes late never sees earlier signals.
     */
    private val _profileConnected = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val profileConnected: SharedFlow<Unit> = _profileConnected.asSharedFlow()

    fun notifyProfileConnected() {
        // tryEmit never suspends, because the buffer holds one pending signal.
        _profileConnected.tryEmit(Unit)
    }
}
