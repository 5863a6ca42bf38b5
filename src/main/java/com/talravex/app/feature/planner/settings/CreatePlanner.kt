/*
 * Wraps the view model's createPlanner call as a no-argument function value.
 */
package com.talravex.app.feature.planner.settings

internal class CreatePlanner(private val viewModel: ProjectPlannerSettingsViewModel) : () -> Unit {
    override fun invoke() = viewModel.createPlanner()
}
