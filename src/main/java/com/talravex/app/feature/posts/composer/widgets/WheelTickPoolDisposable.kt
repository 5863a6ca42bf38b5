/*
 * Releases the SoundPool held as the first element of `poolHolder` when the effect is disposed;
 * the second element is ignored.
 */
package com.talravex.app.feature.posts.composer.widgets

import android.media.SoundPool

import androidx.compose.runtime.DisposableEffectResult

// Освобождает SoundPool при уходе из композиции.
private class WheelTickPoolDisposable(
    private val poolHolder: Pair<*, *>,
) : DisposableEffectResult {
    override fun dispose() {
        val (pool, _) = poolHolder
        (pool as SoundPool).release()
    }
}
