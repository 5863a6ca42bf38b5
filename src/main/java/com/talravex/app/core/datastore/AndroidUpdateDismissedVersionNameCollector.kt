package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AndroidUpdateDismissedVersionNameCollector<T>(
  private val collector: FlowCollector<String>,
  private val store: SettingsDataStore,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Throws ClassCastException unless each emitted value is Preferences.
    val p = value as Preferences
    // An absent key emits an empty string.
    collector.emit(p[store.androidUpdateDismissedVersionNameKey] ?: "")
  }
}
