/*
 * Holds one reusable composable lambda for the video trim screen: a close icon whose content
 * description comes from the shared cancel string resource, looked up when it is composed.
 */
package com.talravex.app.feature.media.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R

internal object ComposableSingletonsVideoTrimScreen {
    val closeIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.common_cancel)
            )
        }
}
