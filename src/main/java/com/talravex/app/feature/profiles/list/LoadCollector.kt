/*
 * Turns each Unit a flow emits into a call to the view model's load.
 */
package com.talravex.app.feature.profiles.list

import kotlinx.coroutines.flow.FlowCollector

private class LoadCollector(
    private val viewModel: ProfilesViewModel,
) : FlowCollector<Unit> {
    /**
     * Load runs in the collecting coroutine, so the flow's next emission waits for it.
     */
    override suspend fun emit(value: Unit) {
        viewModel.load()
    }
}
