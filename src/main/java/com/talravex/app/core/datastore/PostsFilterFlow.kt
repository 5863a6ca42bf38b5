/*
 * Passes the stored posts-filter string through unchanged as a cold Flow, with one emission per
 * upstream Preferences emission.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PostsFilterFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits null when the key is absent, because no default applies.
        upstream.collect { preferences -> collector.emit(preferences[store.postsFilterKey]) }
    }
}
