package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

/**
 * Composable singletons for the content slots of the TikTok sheet.
 * Field-label and button-content slot lambdas are held as object members
 * so the same instances are reused.
 */
internal object ComposableSingletonsTikTokSheet {
    val titleLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.composer_title_field_label))
    }

    /**
     * This reuses composer_text_done, the same resource as the other sheets' done buttons, so
     * changing that string changes them all.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.composer_text_done))
    }
}
