/*
 * Converts the stored picker-mode string to a DateTimePickerMode, emitting once per upstream
 * Preferences emission with no filtering of repeats.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DateTimePickerModeFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<DateTimePickerMode> {
    override suspend fun collect(collector: FlowCollector<DateTimePickerMode>) {
        upstream.collect { preferences ->
            val raw = preferences[store.dateTimePickerModeKey]
            val value = if (raw != null) {
                // An absent key and a name that matches no DateTimePickerMode constant both fall
                // back to WHEEL, so collectors never see an error or null.
                runCatching { DateTimePickerMode.valueOf(raw) }
                    .getOrNull() ?: DateTimePickerMode.WHEEL
            } else {
                DateTimePickerMode.WHEEL
            }
            collector.emit(value)
        }
    }
}
