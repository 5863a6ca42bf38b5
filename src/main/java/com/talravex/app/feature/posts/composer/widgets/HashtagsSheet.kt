/*
 * Shows an expanded modal bottom sheet for editing a hashtags string. The caller owns that string:
 * the field displays the `hashtags` passed in and sends every edit through `onHashtagsChange`.
 * Both the button and the sheet's own dismiss request call `onDismiss`. There is no separate save
 * step, because each keystroke has already been delivered by the time the sheet closes.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState

/** Bottom sheet редактирования хэштегов. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HashtagsSheet(
    hashtags: String,
    onHashtagsChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Шаг 1 — Sheet
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberExpandedSheetState(),
    ) {
        // Шаг 2 — Контент
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The heading uses the same string resource as the field's floating label below.
            Text(
                text = stringResource(R.string.composer_hashtags_field_label),
                style = MaterialTheme.typography.titleMedium,
            )
            // This is a controlled field: if the caller does not feed the new text back into
            // `hashtags`, typed characters will not appear.
            OutlinedTextField(
                value = hashtags,
                onValueChange = onHashtagsChange,
                label = { Text(text = stringResource(R.string.composer_hashtags_field_label)) },
                placeholder = { Text(text = "#ритейл #онлинемагазин") },
                modifier = Modifier.fillMaxWidth(),
            )
            // The button only closes the sheet, which works because the edits were already passed
            // up through `onHashtagsChange`.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.clone_sheet_continue))
            }
        }
    }
}
