/*
 * Stores the video cover picker's fixed composable lambdas once in an object: a close icon whose
 * accessibility text is the shared cancel string, and a confirm label typed with a RowScope
 * receiver to fit a button-style content slot.
 */
package com.talravex.app.feature.media.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R

internal object ComposableSingletonsVideoCoverPickerScreen {
    val closeIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.common_cancel)
            )
        }

    val confirmButtonLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.video_cover_picker_confirm)
            )
        }
}
