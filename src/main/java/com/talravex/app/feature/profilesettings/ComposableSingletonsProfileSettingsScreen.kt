/*
 * Holds a reusable composable lambda that draws the auto-mirrored back arrow icon, labelled with
 * the shared localized back string for accessibility.
 */
package com.talravex.app.feature.profilesettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R

internal val backIconLambda = @Composable {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_back),
    )
}
