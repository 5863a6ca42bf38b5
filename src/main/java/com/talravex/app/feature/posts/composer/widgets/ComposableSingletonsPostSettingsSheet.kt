package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

/**
 * Composable singletons for the content slots of the post settings sheet.
 * Bar-content slot lambdas are held as object members so the same instances
 * are reused across recompositions.
 */
internal object ComposableSingletonsPostSettingsSheet {
    /**
     * The RowScope receiver fits a Button's content slot, and the label uses the same done string
     * as the other sheets.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.composer_text_done))
    }
}
