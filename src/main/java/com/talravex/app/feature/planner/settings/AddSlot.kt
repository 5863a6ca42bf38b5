/*
 * Wraps the view model's addSlot call as a no-argument function value.
 */
package com.talravex.app.feature.planner.settings

internal class AddSlot(private val viewModel: ProjectPlannerSettingsViewModel) : () -> Unit {
    override fun invoke() = viewModel.addSlot()
}
