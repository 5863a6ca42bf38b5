/*
 * Holds the fixed composable lambdas for the post detail app bar: the title and the back, edit,
 * clone and delete icons. Each is created once as a field of a singleton object, so callers reuse
 * the same lambda instance, and each reads its localized text from string resources when composed.
 */
package com.talravex.app.feature.posts.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

@Suppress("TestFunctionName", "FunctionName")
object ComposableSingletonsPostDetailScreen {
    @JvmField
    val appBarTitle: @Composable () -> Unit = {
        OpAppBarTitle(
            stringResource(
                R.string.post_detail_title
            )
        )
    }

    /**
     * Icon's second argument is its content description, so accessibility services announce this
     * localized string.
     */
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(
                R.string.common_back
            )
        )
    }

    @JvmField
    val editIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Edit, stringResource(
                R.string.post_detail_edit_cd
            )
        )
    }

    @JvmField
    val cloneIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ContentCopy,
            stringResource(
                R.string.post_detail_clone_cd
            )
        )
    }

    /**
     * Unlike the other icons, it takes the theme's error color as its tint, read at composition.
     */
    @JvmField
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.DeleteOutline,
            stringResource(
                R.string.post_detail_delete_cd
            ),
            tint = MaterialTheme.colorScheme.error
        )
    }
}
