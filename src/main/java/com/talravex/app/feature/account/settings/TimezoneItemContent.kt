/*
 * Renders one clickable row of a lazy timezone list and highlights the entry that matches the
 * timezone identifier in the current UI state. Tapping a row first hides the timezone sheet
 * through the shared mutable flag. It then reports the chosen identifier to the view model.
 */
package com.talravex.app.feature.account.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Draws one timezone row; every entry in items is a timezone identifier.
 */
class TimezoneItemContent(
    private val items: List<String>,
    private val viewModel: AccountViewModel,
    private val uiState: State<AccountUiState>,
    private val showTimezoneSheet: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val tz = items[index]
        // Reading uiState.value inside the composable subscribes it to that state, so the
        // highlight moves when the stored timezone changes.
        val isSelected = tz == uiState.value.timezoneIdentifier
        Row(
            modifier = Modifier.fillMaxWidth().clickable {
                // Closes the sheet through the shared flag, then hands the identifier on.
                showTimezoneSheet.value = false
                viewModel.onTimezoneSelected(tz)
            }.padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = timezoneLabel(tz),
                style = MaterialTheme.typography.bodyLarge,
                color = if (isSelected) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
            )
            // The checkmark appears only on the selected row, and SpaceBetween pushes it to the
            // far end from the label.
            if (isSelected) {
                Text(
                    text = "✓",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }

}
