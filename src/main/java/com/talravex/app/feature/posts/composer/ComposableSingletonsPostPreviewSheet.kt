/*
 * Supplies the fixed title, close icon and send-message label for the post preview sheet. Each is
 * built once and reused across recompositions, with strings looked up from resources at
 * composition time.
 */
package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

@Suppress("ktlint", "detekt", "unused", "UnusedReceiverParameter", "MayBeConstant")
object ComposableSingletonsPostPreviewSheet {

    /**
     * The title goes through the design system's OpAppBarTitle instead of plain Text.
     */
    internal val appBarTitle: @Composable () -> Unit = { OpAppBarTitle(stringResource(R.string.composer_preview_title)) }
    internal val closeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }
    /**
     * The white colour and 14 sp size are fixed rather than taken from the theme, so they do not
     * change with light or dark mode. The padding gives the text a 20 by 8 dp inset of its own.
     */
    internal val sendMessageButtonLabel: @Composable () -> Unit = {
                                    Text(
                                        text = stringResource(R.string.composer_preview_send_message),
                                        color = Color.White,
                                        fontSize = 14.sp,
                                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                                    )
                                }
}
