/*
 * Cold Flow of the week start day: each collect subscribes upstream through a new
 * WeekStartDayCollector, emitting one WeekStartDay per Preferences snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeekStartDayFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<WeekStartDay> {
    override suspend fun collect(collector: FlowCollector<WeekStartDay>) {
        upstream.collect(WeekStartDayCollector(collector, store))
    }
}
