/*
 * Wraps the view model's openDeletePlannerDialog call as a no-argument function value.
 */
package com.talravex.app.feature.planner.settings

internal class OpenDeletePlannerDialog(private val viewModel: ProjectPlannerSettingsViewModel) : () -> Unit {
    override fun invoke() = viewModel.openDeletePlannerDialog()
}
