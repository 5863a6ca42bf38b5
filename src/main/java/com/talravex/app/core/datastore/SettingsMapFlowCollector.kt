/*
 * Maps each upstream Int to a Boolean, emitting false only for 2.
 */
package com.talravex.app.core.datastore

import kotlinx.coroutines.flow.FlowCollector

class SettingsMapFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(value != 2)
    }
}
