/*
 * Emits the stored trial-banner dismissal time for each Preferences snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TrialBannerDismissedAtMsCollector(
    private val collector: FlowCollector<Long>,
    private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key emits 0L, so collectors always receive a value.
        collector.emit(value[store.trialBannerDismissedAtKey] ?: 0L)
    }
}
