/*
 * Collects the fixed, state-free composable pieces of the project planner settings screen. These
 * are labels and titles for a create dialog and a delete-confirmation dialog, a name hint, and the
 * app bar title. It also holds the back, add and delete icons and a small close icon labelled with
 * the delete-slot string. The RowScope lambdas are button contents, while the plain lambdas fill
 * title, hint and icon slots. Each is built once and reused, so an edit here changes every place
 * that uses that field.
 */
package com.talravex.app.feature.planner.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

object ComposableSingletonsProjectPlannerSettingsScreen {
    internal val createButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_create))
    }

    /**
     * Shows the same Cancel text as a later field in this object, but the two are separate
     * instances.
     */
    internal val createCancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val createDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.project_planner_create_title))
    }

    internal val plannerNameHint: @Composable () -> Unit = {
        Text(stringResource(R.string.project_planner_name_hint))
    }

    internal val deleteButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_delete))
    }

    internal val deleteCancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.project_planner_delete_confirm_title))
    }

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
     * The add and delete icons carry their own content descriptions, so screen readers can
     * announce the action even though no visible text is shown.
     */
    internal val addPlannerIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.project_planner_create_cd)
        )
    }

    internal val deletePlannerIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(R.string.project_planner_delete_cd)
        )
    }

    /**
     * Icon at 13 dp with onSurfaceVariant tint and the delete-slot label, identical to the copy in
     * the planner settings screen singletons.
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
