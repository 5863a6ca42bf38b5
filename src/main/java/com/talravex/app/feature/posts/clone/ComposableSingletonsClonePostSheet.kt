/*
 * Holds composable lambdas for the clone sheet: a small header for the unassigned profiles section
 * and the labels for the cancel and continue buttons. Each one is stored as a property of a
 * singleton object. It is built once, and callers pass that same instance each time instead of
 * creating a new lambda.
 */
package com.talravex.app.feature.posts.clone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R

object ComposableSingletonsClonePostSheet {
    /**
     * The LazyItemScope receiver lets this be passed straight in as a lazy list item's content.
     * Its text comes from string resources, so it follows the device locale.
     */
    internal val unassignedSectionHeader: @Composable LazyItemScope.() -> Unit = {
        val label = stringResource(R.string.profiles_unassigned_label)
        val smallStyle = MaterialTheme.typography.labelLarge.copy(fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = smallStyle,
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
     * as a button's content.
     */
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_cancel),
        )
    }

    internal val continueButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.clone_sheet_continue),
        )
    }
}
