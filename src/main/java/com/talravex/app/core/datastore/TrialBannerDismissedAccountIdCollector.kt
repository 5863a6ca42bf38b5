/*
 * Forwards the dismissed trial banner account ID from each Preferences snapshot to the wrapped
 * collector.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TrialBannerDismissedAccountIdCollector(
  private val collector: FlowCollector<Long>,
  private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An absent key emits 0L rather than null.
    collector.emit(value[store.trialBannerDismissedAccountIdKey] ?: 0L)
  }
}
