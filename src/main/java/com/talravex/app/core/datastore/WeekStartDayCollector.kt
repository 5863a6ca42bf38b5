/*
 * Maps each Preferences snapshot to a WeekStartDay and emits it downstream.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class WeekStartDayCollector(
    private val collector: FlowCollector<WeekStartDay>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[store.weekStartDayKey]
        // A missing key or an unrecognised stored name gives MONDAY, since runCatching absorbs the
        // exception valueOf throws.
        collector.emit(raw?.let { runCatching { WeekStartDay.valueOf(it) }.getOrNull() } ?: WeekStartDay.MONDAY)
    }
}
