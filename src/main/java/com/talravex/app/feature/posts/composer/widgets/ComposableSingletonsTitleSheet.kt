/*
 * Holds two fixed composable lambdas that show localized text: a title field label, and a done
 * label that runs inside a RowScope.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

internal val titleFieldLabelLambda: @Composable () -> Unit =
    @Composable {
        Text(text = stringResource(R.string.composer_title_field_label))
    }

/**
 * The RowScope receiver lets this lambda fill any row-scoped content slot.
 */
internal val doneButtonLambda: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(text = stringResource(R.string.composer_text_done))
    }
