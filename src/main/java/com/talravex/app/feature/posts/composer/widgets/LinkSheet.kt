/*
 * Shows a modal bottom sheet where a post's link is edited in a stateless way: the caller owns the
 * text, each keystroke goes out through onLinkChange, and the field shows only what comes back as
 * link. A second field for the label works the same way. The sheet stores nothing itself. Closing
 * it, whether by the sheet's own dismiss request or by the Done button, runs onDismiss, so
 * whatever the caller kept from the change callbacks is the result.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.talravex.app.R
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState

/**
 * LinkSheet — bottom sheet for editing a post's link.
 *
 * `link` is the URL. `linkTitle` is the optional human-friendly label;
 * its field is shown only when both it and `onLinkTitleChange` are given.
 */
@Composable
fun LinkSheet(
    link: String,
    onLinkChange: (String) -> Unit,
    onDismiss: () -> Unit,
    linkTitle: String? = null,
    onLinkTitleChange: ((String) -> Unit)? = null,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberExpandedSheetState(),
    ) {
        // Scrolling comes before the padding, so the padding is part of the scrolled content. The
        // column can scroll when the fields and the keyboard take more height than the sheet has.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.composer_link_label),
                style = MaterialTheme.typography.titleMedium,
            )
            // The field is controlled: if onLinkChange does not update link, typing leaves the
            // text unchanged.
            OutlinedTextField(
                value = link,
                onValueChange = onLinkChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.composer_link_label)) },
                placeholder = {
                    Text(
                        stringResource(R.string.composer_link_placeholder),
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                singleLine = true,
            )
            // Checking both values smart-casts them to non-null for the field. An empty linkTitle
            // with a callback still shows an empty field. Passing only one of the two hides the
            // field, and the other value is ignored.
            if (linkTitle != null && onLinkTitleChange != null) {
                OutlinedTextField(
                    value = linkTitle,
                    onValueChange = onLinkTitleChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.composer_link_title_label)) },
                    singleLine = true,
                )
            }
            // Done only closes the sheet; the URL is not checked first.
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.composer_text_done))
            }
        }
    }
}
