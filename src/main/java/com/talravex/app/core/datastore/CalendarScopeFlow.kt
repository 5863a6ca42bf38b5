/*
 * Turns the stored calendar-scope string into a CalendarScopePreference; each collection
 * re-collects upstream and emits one value per Preferences emission, in the collector's coroutine.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Значение берётся напрямую из каждой эмиссии `Preferences`, без `.distinctUntilChanged()`;
 * отсутствующая или неизвестная строка даёт [CalendarScopePreference.MONTH].
 */
internal class CalendarScopeFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<CalendarScopePreference> {
    override suspend fun collect(collector: FlowCollector<CalendarScopePreference>) {
        upstream.collect { preferences ->
            val raw = preferences[store.calendarScopeKey]
            val value = if (raw != null) {
                // valueOf throws for a name that matches no constant, so runCatching turns that
                // into null instead of ending the collection with an error.
                runCatching { CalendarScopePreference.valueOf(raw) }
                    .getOrNull() ?: CalendarScopePreference.MONTH
            } else {
                CalendarScopePreference.MONTH
            }
            collector.emit(value)
        }
    }
}
