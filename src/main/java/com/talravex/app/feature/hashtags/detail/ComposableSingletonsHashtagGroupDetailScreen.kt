/*
 * Holds reusable composable lambdas for a hashtag group detail UI: a back arrow, a delete-group
 * icon, placeholder text for a new tag and a small close icon for removing a tag. Each lambda is
 * created once as a property of a singleton object, so every caller shares the same instance.
 * String resources and theme colours are still looked up each time a lambda composes.
 */
package com.talravex.app.feature.hashtags.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.talravex.app.R

internal object ComposableSingletonsHashtagGroupDetailScreen {
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.common_back),
        )
    }

    /**
     * The tint comes from the MaterialTheme error colour and is read during composition, so it
     * follows the colour scheme around the call site.
     */
    val deleteGroupIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.DeleteOutline,
            contentDescription = stringResource(R.string.hashtags_delete_group),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    val newTagPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.hashtags_new_tag_placeholder),
        )
    }

    /**
     * Shrunk to 14dp from the Material default of 24dp, and the content description uses the
     * generic delete string rather than a tag-specific one.
     */
    val removeTagIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.common_delete),
            modifier = Modifier.size(14.dp),
        )
    }
}
