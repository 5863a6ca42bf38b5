package com.talravex.app.core.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits, for each upstream value, whether it differs from 2. */
class SettingsMapFlow(private val flow: Flow<Int>) : Flow<Boolean> {
    /**
     * Each collect call starts a new upstream collection; values are mapped one at a time,
     * unbuffered.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SettingsMapFlowCollector(collector))
    }
}
