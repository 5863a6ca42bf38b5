/*
 * Adapts a Preferences flow into a Flow<Long> of the last Android update check time, with
 * AndroidUpdateLastCheckMsCollector converting each snapshot.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidUpdateLastCheckMsFlow(
  private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
  private val store: SettingsDataStore,
) : Flow<Long> {
  override suspend fun collect(collector: FlowCollector<Long>) {
    // Every collect subscribes upstream anew, and the per-call collector does the parsing.
    upstream.collect(AndroidUpdateLastCheckMsCollector(collector, store))
  }
}
