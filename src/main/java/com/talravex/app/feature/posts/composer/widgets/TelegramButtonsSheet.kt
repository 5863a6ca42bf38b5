/*
 * Renders a modal bottom sheet for editing a post draft's list of Telegram link buttons, each with
 * a title and a URL. The composable keeps no list state of its own. It draws the list it is given
 * and reports every add, remove and field edit through callbacks keyed by the draft's localId.
 * Edits therefore appear only after the caller updates the list and this recomposes.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import com.talravex.app.feature.posts.composer.TelegramButtonDraft

/**
 * Callbacks receive a draft's localId rather than its position, so the caller can find the right
 * draft even if the list order changes between recompositions.
 */
@Composable
fun TelegramButtonsSheet(
    buttons: List<TelegramButtonDraft>,
    onAdd: () -> Unit,
    onRemove: (id: String) -> Unit,
    onTitleChange: (id: String, value: String) -> Unit,
    onUrlChange: (id: String, value: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // A swipe or an outside tap fires onDismissRequest, the same callback the done button calls,
    // so every way of closing goes through onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberExpandedSheetState(),
    ) {
        // The vertical scroll keeps the add and done buttons reachable when the cards run taller
        // than the sheet. Because the padding comes after the scroll modifier, it scrolls with the
        // content.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
        ) {
            Text(
                text = stringResource(R.string.composer_telegram_buttons_label),
                style = MaterialTheme.typography.titleMedium,
            )
            // The sheet shows one card per draft. With an empty list, only the heading and the add
            // and done buttons appear.
            buttons.forEach { btn ->
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    ),
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The weighted Box takes all the row width the icon does not use,
                            // which pushes the close icon to the trailing edge.
                            Box(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = stringResource(R.string.composer_telegram_button_row_label),
                                    style = MaterialTheme.typography.labelMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                            // Tapping passes this card's localId to onRemove. The card stays on
                            // screen until the caller removes that draft from buttons.
                            IconButton(onClick = { onRemove(btn.localId) }) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = stringResource(R.string.common_close),
                                )
                            }
                        }
                        // The field's value comes from btn.title, so typed text shows only once
                        // the caller stores it through onTitleChange.
                        OutlinedTextField(
                            value = btn.title,
                            onValueChange = { onTitleChange(btn.localId, it) },
                            label = { Text(stringResource(R.string.composer_telegram_button_title_label)) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // The URL field follows the same pattern. Nothing here checks the text,
                        // which goes to onUrlChange exactly as typed.
                        OutlinedTextField(
                            value = btn.url,
                            onValueChange = { onUrlChange(btn.localId, it) },
                            label = { Text(stringResource(R.string.composer_telegram_button_url_label)) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
            // onAdd only signals the request. A new card appears once the caller adds a draft to
            // buttons.
            TextButton(
                onClick = onAdd,
            ) {
                Text(stringResource(R.string.composer_telegram_button_add))
            }
            // Edits have already been reported one keystroke at a time, so done saves nothing and
            // only calls onDismiss.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.composer_text_done))
            }
        }
    }
}
