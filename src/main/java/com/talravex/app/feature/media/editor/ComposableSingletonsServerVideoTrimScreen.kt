/*
 * Holds two fixed composable lambdas for the server video trim screen as object fields, so the
 * same instances are reused: a close icon described by the shared cancel string, and a confirm
 * label for a row-scoped content slot.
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

internal object ComposableSingletonsServerVideoTrimScreen {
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
                text = stringResource(R.string.video_trim_confirm)
            )
        }
}
