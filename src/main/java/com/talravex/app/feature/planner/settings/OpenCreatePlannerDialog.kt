/*
 * Wraps the view model's openCreatePlannerDialog call as a no-argument function value.
 */
package com.talravex.app.feature.planner.settings

internal class OpenCreatePlannerDialog(private val viewModel: ProjectPlannerSettingsViewModel) : () -> Unit {
    override fun invoke() = viewModel.openCreatePlannerDialog()
}
