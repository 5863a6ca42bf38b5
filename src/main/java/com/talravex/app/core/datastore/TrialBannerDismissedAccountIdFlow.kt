/*
 * Adapts a Preferences flow into a Flow<Long> of the dismissed trial banner account ID through
 * TrialBannerDismissedAccountIdCollector.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrialBannerDismissedAccountIdFlow(
  private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
  private val store: SettingsDataStore,
) : Flow<Long> {
  override suspend fun collect(collector: FlowCollector<Long>) {
    // Each collect subscribes upstream again, so every snapshot is converted for each collector
    // separately.
    upstream.collect(TrialBannerDismissedAccountIdCollector(collector, store))
  }
}
