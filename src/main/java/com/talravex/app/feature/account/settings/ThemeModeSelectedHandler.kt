/*
 * Function object that passes a selected theme mode straight to the view model.
 */
package com.talravex.app.feature.account.settings

import com.talravex.app.core.datastore.ThemeMode

class ThemeModeSelectedHandler(
    private val viewModel: AccountViewModel
) : (ThemeMode) -> Unit {

    override fun invoke(themeMode: ThemeMode) = viewModel.onThemeModeSelected(themeMode)

}
