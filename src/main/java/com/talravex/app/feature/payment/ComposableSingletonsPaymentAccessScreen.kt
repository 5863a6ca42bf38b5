/*
 * Parameterless composables, each rendering one localized string resource as Text, for labels and
 * a title.
 */
package com.talravex.app.feature.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

/**
 * The unused RowScope receiver limits these labels to Row-scoped slots such as button content.
 */
@Suppress("UnusedReceiverParameter")
@Composable
internal fun RowScope.CloseLabel() {
    Text(stringResource(R.string.common_close))
}

@Suppress("UnusedReceiverParameter")
@Composable
internal fun RowScope.OkLabel() {
    Text(stringResource(R.string.common_ok))
}

@Composable
internal fun PaymentWebTitleCopy() {
    Text(stringResource(R.string.payment_web_title))
}
