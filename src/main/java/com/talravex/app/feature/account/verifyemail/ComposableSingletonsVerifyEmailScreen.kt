/*
 * Supplies the verify-email screen's app-bar title, back-arrow icon and resend-code text as
 * lambdas held in object properties, each created once when the object is first used.
 */
package com.talravex.app.feature.account.verifyemail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

/**
 * Stable [Composable] lambdas for the verify-email screen's slot params.
 */
object ComposableSingletonsVerifyEmailScreen {
    val verifyEmailTitleLambda: @Composable () -> Unit = {
        OpAppBarTitle(text = stringResource(R.string.verify_email_title))
    }
    /**
     * With a null content description, accessibility services skip the icon itself.
     */
    val arrowBackLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
    /**
     * The RowScope receiver lets this fill a Row-based slot such as a button's content; it reuses
     * the delete-account resend string.
     */
    val resendCodeLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.delete_account_resend_code))
    }
}
