/*
 * Holds fixed composable lambdas that supply the profiles screen's labels. Each lambda resolves
 * its string resource when it is composed. Button labels are RowScope content, and headers are
 * LazyItemScope content.
 */
package com.talravex.app.feature.profiles.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpTeal

internal object ComposableSingletonsProfilesScreen {
    /**
     * Label for the reorder done button, tinted OpTeal with the labelMedium style.
     */
    val reorderDoneButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profiles_reorder_done),
            color = OpTeal,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * Passes the localized unassigned label to UnassignedSectionLabel.
     */
    val unassignedHeader: @Composable LazyItemScope.() -> Unit = {
        UnassignedSectionLabel(
            stringResource(R.string.profiles_unassigned_label),
        )
    }

    /**
     * Has the same content as unassignedHeader but is kept as a separate instance.
     */
    val unassignedHeaderReorder: @Composable LazyItemScope.() -> Unit = {
        UnassignedSectionLabel(
            stringResource(R.string.profiles_unassigned_label),
        )
    }

    /**
     * Uses the default colour and style, unlike the reorder label.
     */
    val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_save),
        )
    }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_cancel),
        )
    }
}
