/*
 * Shows the localized forgot-password label in the teal design color and Material medium label
 * style, for placement inside a Row.
 */
package com.talravex.app.feature.auth.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R
import com.talravex.app.core.designsystem.OpTeal

/**
 * The RowScope receiver is unused in the body; it only limits where callers can place this label
 * to Row content.
 */
@Suppress("UnusedReceiverParameter")
@Composable
internal fun RowScope.ForgotPasswordText() {
    Text(
        stringResource(R.string.login_forgot_password),
        color = OpTeal,
        style = MaterialTheme.typography.labelMedium,
    )
}
