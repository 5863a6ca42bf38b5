/*
 * Wraps the view model's logout call as a no-argument function object.
 */
package com.talravex.app.feature.account.settings

class AccountLogoutAction(
    private val viewModel: AccountViewModel
) : () -> Unit {

    override fun invoke() = viewModel.logout()

}
