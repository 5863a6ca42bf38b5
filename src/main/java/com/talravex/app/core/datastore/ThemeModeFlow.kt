/*
 * Cold Flow of the theme mode: every collect subscribes upstream through a new ThemeModeCollector,
 * so each Preferences snapshot yields one ThemeMode.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<ThemeMode> {
    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        upstream.collect(ThemeModeCollector(collector, store))
    }
}
