/*
 * Wraps confirmDeleteSelectedPlanner on the view model as a no-argument function value.
 */
package com.talravex.app.feature.planner.settings

internal class ConfirmDeleteSelectedPlanner(private val viewModel: ProjectPlannerSettingsViewModel) : () -> Unit {
    override fun invoke() = viewModel.confirmDeleteSelectedPlanner()
}
