/*
 * Holds the support chat top bar's title and back icon as composable lambdas. Each lambda is
 * created once, so every getter call returns the same instance.
 */
package com.talravex.app.feature.support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

object ComposableSingletonsSupportChatScreen {
    private val appBarTitle: @Composable () -> Unit = {
        OpAppBarTitle(text = stringResource(id = R.string.support_chat_title))
    }

    /**
     * The icon has no content description, so accessibility services get no label from it.
     */
    private val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    fun getBackIcon(): @Composable () -> Unit = backIcon

    fun getAppBarTitle(): @Composable () -> Unit = appBarTitle
}
