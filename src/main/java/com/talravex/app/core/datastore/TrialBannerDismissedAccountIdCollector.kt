package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TrialBannerDismissedAccountIdCollector<T>(
  private val collector: FlowCollector<Long>,
  private val store: SettingsDataStore,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val p = value as Preferences
    // An absent key emits 0, which collectors cannot tell apart from a stored 0.
    collector.emit(p[store.trialBannerDismissedAccountIdKey] ?: 0L)
  }
}
