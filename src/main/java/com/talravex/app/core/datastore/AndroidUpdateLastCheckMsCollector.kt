/*
 * Turns each Preferences snapshot into the last Android update check time as a Long and passes it
 * downstream.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AndroidUpdateLastCheckMsCollector(
  private val collector: FlowCollector<Long>,
  private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // The value is stored as a string, so an absent or non-numeric entry such as "abc" becomes 0L.
    collector.emit(value[store.androidUpdateLastCheckKey]?.toLongOrNull() ?: 0L)
  }
}
