/*
 * Shows a modal bottom sheet where a post's title is edited in a stateless way: the caller holds
 * title, gets each edit through onTitleChange, and must pass the new value back for the field to
 * change. Both the sheet's dismiss request and the Done button run onDismiss, which is the only
 * way out.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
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

/**
 * TitleSheet — bottom sheet for editing a post's title.
 */
@Composable
fun TitleSheet(
    title: String,
    onTitleChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberExpandedSheetState(),
    ) {
        // The padding follows verticalScroll, so it scrolls with the content. This keeps a long,
        // wrapped title reachable above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.composer_title_field_label),
                style = MaterialTheme.typography.titleMedium,
            )
            // singleLine is left at its default of false, so the title can wrap, and Enter can add
            // a line break.
            OutlinedTextField(
                value = title,
                onValueChange = onTitleChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.composer_title_field_label)) },
            )
            // Done saves nothing extra; the title is already whatever the caller stored on the
            // last edit.
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.composer_text_done))
            }
        }
    }
}
