/*
 * Collects a flow of nullable indices. Each non-null index is passed, together with the items, the
 * tick callback, the change callback and `lastEmitted`, to `emitSelection`.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.flow.FlowCollector

// Передаёт выбранный индекс в emitSelection, пропуская null.
private class WheelColumnCollector<T>(
    private val items: List<String>,
    private val playTick: () -> Unit,
    private val onSelectedIndexChange: (Int) -> Unit,
    private val lastEmitted: MutableIntState,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null is dropped, so neither the callbacks nor `lastEmitted` are touched.
        if (value == null) return
        emitSelection(items, playTick, onSelectedIndexChange, lastEmitted, value)
    }
}
