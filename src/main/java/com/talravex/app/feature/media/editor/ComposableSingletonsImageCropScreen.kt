/*
 * Keeps fixed composable lambdas for the image crop screen as fields of one object, so each access
 * returns the same lambda instance. Three are icon slots (close, rotate left, rotate right) and
 * one is a button label; every one reads its string resource when it is composed, not when the
 * field is set.
 */
package com.talravex.app.feature.media.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.RotateLeft
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R

internal object ComposableSingletonsImageCropScreen {
    val closeIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.common_cancel)
            )
        }

    val rotateLeftIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.RotateLeft,
                contentDescription = stringResource(R.string.image_crop_rotate_left_cd)
            )
        }

    val rotateRightIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.RotateRight,
                contentDescription = stringResource(R.string.image_crop_rotate_right_cd)
            )
        }

    /**
     * The RowScope receiver matches a content slot that lays its children out in a row, such as a
     * Material button's.
     */
    val cancelButtonLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.common_cancel)
            )
        }
}
