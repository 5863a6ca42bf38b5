/*
 * Supplies the payment web app-bar title and back icon as parameterless composables for slot
 * parameters.
 */
package com.talravex.app.feature.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

@Composable
internal fun PaymentWebAppBarTitle() {
    OpAppBarTitle(stringResource(R.string.payment_web_title))
}

@Composable
internal fun PaymentWebBackIcon() {
    // AutoMirrored flips the arrow in right-to-left layouts; the null contentDescription leaves
    // the icon unlabeled for accessibility.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}
