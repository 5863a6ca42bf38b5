/*
 * Holds three fixed composable lambdas for the planner settings screen: the app bar title, a back
 * arrow icon and a small close icon labelled with the delete-slot string. None of them takes
 * parameters or captures state, so each is built once here and the same instance is reused
 * wherever it is passed.
 */
package com.talravex.app.feature.planner.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

object ComposableSingletonsPlannerSettingsScreen {
    internal val appBarTitle: @Composable () -> Unit = {
        OpAppBarTitle(stringResource(R.string.planner_title))
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.common_back)
        )
    }

    /**
     * Icon shrunk to 13 dp and tinted onSurfaceVariant. The project planner singletons hold an
     * identical copy, so a change here should be mirrored there.
     */
    internal val deleteSlotIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.planner_delete_slot),
            modifier = Modifier.size(13.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
