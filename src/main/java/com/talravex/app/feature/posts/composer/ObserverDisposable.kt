package com.talravex.app.feature.posts.composer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Снимает наблюдателя жизненного цикла при выходе эффекта из композиции. */
class ObserverDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    /**
     * The observer must have been added to this same owner's lifecycle, or it stays registered
     * after disposal.
     */
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
