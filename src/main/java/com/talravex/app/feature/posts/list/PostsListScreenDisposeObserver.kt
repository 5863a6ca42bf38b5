/*
 * Cleanup result for a disposable effect: when Compose disposes the effect, dispose removes
 * observer from the lifecycle of lifecycleOwner, so the observer no longer receives lifecycle
 * events.
 */
package com.talravex.app.feature.posts.list

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class PostsListScreenDisposeObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
