/*
 * Composable lambdas for the delete-account screen: the app bar title, a back arrow icon, the
 * comment field label and the resend-code text, each stored once as a top-level value so callers
 * reuse one instance.
 */
package com.talravex.app.feature.account.deleteaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

internal val lambdaTitle: @Composable () -> Unit = {
    OpAppBarTitle(
        stringResource(R.string.delete_account_title),
    )
}
/**
 * The icon has no content description, so it gives accessibility services no label of its own.
 */
internal val lambdaBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
    )
}
internal val lambdaCommentLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.delete_account_comment_label))
}
/**
 * The RowScope receiver means this lambda only fits slots whose content runs inside a row.
 */
internal val lambdaResendCode: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.delete_account_resend_code))
}
