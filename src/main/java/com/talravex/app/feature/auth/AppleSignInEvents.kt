/*
 * Shares Apple sign-in outcomes between the code that receives them and any number of listeners;
 * since it is a singleton, every injection point sees the same flow.
 */
package com.talravex.app.feature.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Delivers the result of an Apple sign-in to every collector of [result].
 */
@Singleton
class AppleSignInEvents @Inject constructor() {

    private val _result =
        MutableSharedFlow<AppleSignInResult>(
            // One extra slot so tryEmit does not drop a result while a collector is still busy.
            extraBufferCapacity = 1,
        )

    /**
     * A read-only view, so only notifyResult can emit.
     */
    val result: SharedFlow<AppleSignInResult> = _result.asSharedFlow()

    /**
     * Emits [result] to the active collectors without suspending.
     */
    fun notifyResult(result: AppleSignInResult) {
        // With no replay, a result sent while nobody collects is not kept for later collectors.
        _result.tryEmit(result)
    }
}
