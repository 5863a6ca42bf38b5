package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdCollector<T>(
  private val collector: FlowCollector<String?>,
  private val store: SettingsDataStore,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val p = value as Preferences
    // Unlike the other readers, an absent id emits null rather than a default.
    collector.emit(p[store.deviceIdKey])
  }
}
