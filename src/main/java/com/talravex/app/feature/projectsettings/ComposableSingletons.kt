/*
 * Defines one shared composable lambda that draws the auto-mirrored back arrow, with the common
 * back string as its content description, so callers pass this single instance instead of building
 * their own.
 */
package com.talravex.app.feature.projectsettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

internal val backIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = androidx.compose.ui.res.stringResource(R.string.common_back),
    )
}
