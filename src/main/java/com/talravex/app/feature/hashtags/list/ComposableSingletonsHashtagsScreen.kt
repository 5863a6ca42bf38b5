/*
 * Holds composable lambdas for the hashtags screen's top bar title, back navigation icon,
 * new-group input label and delete-group icon. Because they are vals of an object, each lambda is
 * created once and the same instance is reused. Every one reads its text from string resources
 * when it composes, so the text follows the current locale. The delete icon is drawn at 18 dp in
 * the theme's onSurfaceVariant colour.
 */
@file:Suppress("unused")

package com.talravex.app.feature.hashtags.list

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

internal object ComposableSingletonsHashtagsScreen {
    // Top bar title.
    internal val appBarTitle: @Composable () -> Unit = {
        OpAppBarTitle(stringResource(R.string.hashtags_title))
    }

    // Navigation back icon.
    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(id = R.string.common_back))
    }

    // Label of the new group input.
    internal val newGroupLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.hashtags_new_group_label))
    }

    // Delete group icon.
    internal val deleteGroupIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.DeleteOutline, contentDescription = stringResource(id = R.string.hashtags_delete_group), modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
