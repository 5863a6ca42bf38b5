/*
 * Maps each Preferences snapshot to a ThemeMode and emits it downstream.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeCollector(
    private val collector: FlowCollector<ThemeMode>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[store.themeModeKey]
        // An absent key or a name matching no constant falls back to LIGHT rather than throwing.
        val mode = raw?.let { runCatching { ThemeMode.valueOf(it) }.getOrNull() } ?: ThemeMode.LIGHT
        collector.emit(mode)
    }
}
