/*
 * Forwards each typed planner name straight to the view model's onNewPlannerNameChange.
 */
package com.talravex.app.feature.planner.settings

internal class OnNewPlannerNameChange(private val viewModel: ProjectPlannerSettingsViewModel) : (String) -> Unit {
    override fun invoke(name: String) = viewModel.onNewPlannerNameChange(name)
}
