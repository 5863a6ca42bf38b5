/*
 * Forwards an integer date format choice to the view model's handler.
 */
package com.talravex.app.feature.account.settings

class DateFormatSelectedHandler(
    private val viewModel: AccountViewModel
) : (Int) -> Unit {

    override fun invoke(value: Int) = viewModel.onDateFormatSelected(value)

}
