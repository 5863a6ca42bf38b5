package com.talravex.app.feature.profiles.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpTeal

/**
 * These lambdas capture no state, so each one is built once and the same instance is passed on
 * every recomposition.
 */
internal object ComposableSingletonsProfilesScreen {
    val lambda_614247117: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profiles_reorder_done),
            color = OpTeal,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    val lambda_259256587: @Composable LazyItemScope.() -> Unit = {
        UnassignedSectionLabel(
            stringResource(R.string.profiles_unassigned_label),
        )
    }

    val lambda_459992464: @Composable LazyItemScope.() -> Unit = {
        UnassignedSectionLabel(
            stringResource(R.string.profiles_unassigned_label),
        )
    }

    val lambda_640677233: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_save),
        )
    }

    val lambda_985505395: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_cancel),
        )
    }
}
