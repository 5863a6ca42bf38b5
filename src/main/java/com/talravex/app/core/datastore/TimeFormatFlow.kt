/*
 * Exposes the stored time-format Int as a cold Flow, with one emission per upstream Preferences
 * emission, including repeats of the same value.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimeFormatFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { preferences ->
            collector.emit(preferences[store.timeFormatKey] ?: 1)
        }
    }
}
