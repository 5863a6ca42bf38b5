/*
 * Forwards the device ID stored in each Preferences snapshot to the wrapped collector.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdCollector(
  private val collector: FlowCollector<String?>,
  private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // There is no fallback here, so an absent key emits null and downstream must handle it.
    collector.emit(value[store.deviceIdKey])
  }
}
