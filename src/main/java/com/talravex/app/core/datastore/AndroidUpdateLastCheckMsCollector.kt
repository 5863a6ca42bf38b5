package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AndroidUpdateLastCheckMsCollector<T>(
  private val collector: FlowCollector<Long>,
  private val store: SettingsDataStore,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val p = value as Preferences
    // Stored as text; an absent or non-numeric value emits 0, so "12x" gives 0.
    collector.emit(p[store.androidUpdateLastCheckKey]?.toLongOrNull() ?: 0L)
  }
}
