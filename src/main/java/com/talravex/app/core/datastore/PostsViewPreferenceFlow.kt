/*
 * Cold Flow of the posts-view mode: each collect subscribes to the upstream Preferences flow
 * through a fresh PostsViewPreferenceCollector.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostsViewPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<PostsViewPreference> {
    override suspend fun collect(collector: FlowCollector<PostsViewPreference>) {
        upstream.collect(PostsViewPreferenceCollector(collector, store))
    }
}
