/*
 * Shows a modal bottom sheet for editing a list of link drafts, each with URL and title fields and
 * a delete button. The sheet keeps no state of its own. It renders the given list and reports
 * every edit, removal or addition through callbacks keyed by the draft's localId. The caller must
 * update the list and recompose for changes to show. Saving and closing both end in onDismiss,
 * because edits have already been handed to the caller as they were typed.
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
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.talravex.app.feature.posts.composer.FacebookLinkDraft

/**
 * Each callback except onAdd and onDismiss names its draft by localId; onAdd takes no argument, so
 * the caller picks the new draft's starting values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FacebookLinksSheet(
    links: List<FacebookLinkDraft>,
    onAdd: () -> Unit,
    onRemove: (localId: String) -> Unit,
    onUrlChange: (localId: String, url: String) -> Unit,
    onTitleChange: (localId: String, title: String) -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberExpandedSheetState()) {
        // The column scrolls vertically so that a long list of drafts stays reachable inside the
        // sheet, and the bottom padding keeps the save button clear of the sheet edge.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 24.dp)) {
            Text(
                text = stringResource(R.string.composer_facebook_links_label),
                style = MaterialTheme.typography.titleMedium
            )
            // One card is drawn per draft, in list order; with an empty list only the heading and
            // the two buttons appear.
            links.forEach { draft ->
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The weight gives the label all the width the icon button leaves
                            // free, which pushes the delete button to the right end of the row.
                            Box(modifier = Modifier.weight(1.0f)) {
                                Text(
                                    text = stringResource(R.string.composer_facebook_link_row_label),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                            // Only the localId is passed, and the card disappears once the caller
                            // drops that draft from links.
                            IconButton(onClick = { onRemove(draft.localId) }) {
                                Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete")
                            }
                        }
                        // The field's value is read straight from draft.url, so each keystroke
                        // must go through onUrlChange to the caller and come back in links before
                        // the text changes.
                        OutlinedTextField(value = draft.url, onValueChange = { v -> onUrlChange(draft.localId, v) }, label = { Text(text = "URL") }, modifier = Modifier
                            .fillMaxWidth()
                            )
                        OutlinedTextField(value = draft.title, onValueChange = { v -> onTitleChange(draft.localId, v) }, label = { Text(text = "Title") }, modifier = Modifier
                            .fillMaxWidth()
                            )
                    }
                }
            }
            TextButton(onClick = onAdd) {
                Text(text = "Add link")
            }
            // Save calls onDismiss, the same callback used when the sheet is swiped away or closed
            // outside.
            Button(onClick = onDismiss, modifier = Modifier
                    .fillMaxWidth()
                    ) {
                Text(text = stringResource(R.string.common_save))
            }
        }
    }
}
