package com.talravex.app.feature.account.settings

/**
 * Same as AccountLogoutAction; both forward to the same logout call.
 */
class AccountLogoutAction2(
    private val viewModel: AccountViewModel
) : () -> Unit {

    override fun invoke() = viewModel.logout()

}
