package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

/**
 * Composable singletons for the content slots of the location sheet.
 * Trailing-icon, field-label and bar-content slot lambdas are held as object members
 * so the same instances are reused across recompositions.
 */
internal object ComposableSingletonsLocationSheet {
    /**
     * The string is read inside the lambda, so it resolves at composition time and follows locale
     * changes. The lambda captures nothing, which is what lets one instance serve every caller.
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.composer_location_clear_cd),
        )
    }

    val searchLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.composer_location_search_label))
    }

    val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = stringResource(R.string.composer_location_search_cd),
        )
    }

    /**
     * The RowScope receiver fits row-content slots such as a Button's content.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.composer_text_done))
    }
}
