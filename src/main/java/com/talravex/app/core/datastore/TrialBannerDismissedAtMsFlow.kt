/*
 * Cold Flow of the trial-banner dismissal time: each collect runs the upstream Preferences flow
 * through a new TrialBannerDismissedAtMsCollector, emitting one Long per snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrialBannerDismissedAtMsFlow(
    private val upstream: Flow<Preferences>,
    private val store: SettingsDataStore,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(TrialBannerDismissedAtMsCollector(collector, store))
    }
}
