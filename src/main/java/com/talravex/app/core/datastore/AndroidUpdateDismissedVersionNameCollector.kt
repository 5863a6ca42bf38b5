/*
 * Turns each Preferences snapshot into the dismissed Android update version name and passes it to
 * the wrapped collector.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AndroidUpdateDismissedVersionNameCollector(
  private val collector: FlowCollector<String>,
  private val store: SettingsDataStore,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // When the key is absent, an empty string is emitted, so downstream never receives null.
    collector.emit(value[store.androidUpdateDismissedVersionNameKey] ?: "")
  }
}
