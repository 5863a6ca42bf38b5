/*
 * Adapts a Preferences flow into a Flow<String?> of the device ID, with DeviceIdCollector reading
 * the key from each snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdFlow(
  private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
  private val store: SettingsDataStore,
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Each collect wraps the caller's collector and starts a new upstream collection.
    upstream.collect(DeviceIdCollector(collector, store))
  }
}
