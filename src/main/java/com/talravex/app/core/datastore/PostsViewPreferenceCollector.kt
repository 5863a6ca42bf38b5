/*
 * Maps each Preferences snapshot to a PostsViewPreference and forwards it downstream, one emission
 * per snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PostsViewPreferenceCollector(
    private val collector: FlowCollector<PostsViewPreference>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val raw = value[store.postsViewModeKey]
        // A missing key or an unknown stored name gives CALENDAR, because runCatching absorbs the
        // exception valueOf throws.
        collector.emit(raw?.let { runCatching { PostsViewPreference.valueOf(it) }.getOrNull() } ?: PostsViewPreference.CALENDAR)
    }
}
