/*
 * Account deletion reasons a user can pick, each paired with a fixed English value string and a
 * string resource for its displayed label.
 */
package com.talravex.app.feature.account.deleteaccount

import androidx.annotation.StringRes

import com.talravex.app.R

enum class DeleteAccountReason(val value: String, @param:StringRes val labelRes: Int) {
    TOO_EXPENSIVE("Too expensive", R.string.delete_account_reason_too_expensive),
    MISSING_FEATURES("Missing features I need", R.string.delete_account_reason_missing_features),
    SWITCHING_TOOLS("Switching to another tool", R.string.delete_account_reason_switching),
    NOT_USING("Not using it anymore", R.string.delete_account_reason_not_using),
    OTHER("Other", R.string.delete_account_reason_other),
}
