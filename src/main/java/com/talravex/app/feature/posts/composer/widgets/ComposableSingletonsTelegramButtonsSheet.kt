/*
 * Supplies the icon and text content that the buttons sheet drops into its slots. Each string is
 * read with stringResource when the lambda is composed, so it follows the current locale and
 * configuration. The RowScope lambdas can only fill slots that lay out their content in a Row,
 * such as button content.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R

/**
 * Composable singletons for the content slots of the Telegram buttons sheet.
 * Trailing-icon, button-content, and field-label composable lambdas are held as
 * object members so the same instances are reused across recompositions.
 */
internal object ComposableSingletonsTelegramButtonsSheet {
    /**
     * The content description gives screen readers a name for the remove action, since this icon
     * shows no text.
     */
    val removeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.composer_telegram_button_remove_cd),
        )
    }

    val titleLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.composer_telegram_button_title_label))
    }

    val urlLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.composer_telegram_button_url_label))
    }

    /**
     * The icon's description is null because the text beside it already names the action; the 4.dp
     * end padding separates the icon from that text.
     */
    val addButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
        )
        Text(text = stringResource(R.string.composer_telegram_button_add))
    }

    /**
     * Reads the same done string resource that the other composer sheets use.
     */
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.composer_text_done))
    }
}
