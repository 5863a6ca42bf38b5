/*
 * Holds the OK and Cancel labels of the planner time picker dialog as RowScope composables that
 * capture no state, so each is built once and reused.
 */
package com.talravex.app.feature.planner.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.talravex.app.R

object ComposableSingletonsPlannerTimePickerDialog {
    internal val okButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_ok))
    }

    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }
}
