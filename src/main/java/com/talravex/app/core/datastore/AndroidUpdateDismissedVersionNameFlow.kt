/*
 * Adapts a Preferences flow into a Flow<String> of the dismissed Android update version name,
 * using AndroidUpdateDismissedVersionNameCollector to convert each snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidUpdateDismissedVersionNameFlow(
  private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
  private val store: SettingsDataStore,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect starts a fresh upstream collection, so every collector gets every snapshot
    // converted.
    upstream.collect(AndroidUpdateDismissedVersionNameCollector(collector, store))
  }
}
