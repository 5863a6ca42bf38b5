/*
 * Function object that hands a chosen week start day to the view model's selection handler.
 */
package com.talravex.app.feature.account.settings

import com.talravex.app.core.datastore.WeekStartDay

class WeekStartDaySelectedHandler(
    private val viewModel: AccountViewModel
) : (WeekStartDay) -> Unit {

    override fun invoke(weekStartDay: WeekStartDay) = viewModel.onWeekStartDaySelected(weekStartDay)

}
