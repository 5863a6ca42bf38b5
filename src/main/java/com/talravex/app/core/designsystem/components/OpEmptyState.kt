/*
 * Draws a centered column for an empty screen or list, padded 38.dp horizontally and colored from
 * opChrome. It shows an optional icon tinted with the placeholder color, an optional title and the
 * description, stacked with 6.dp spacing and center-aligned text.
 */
package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talravex.app.core.designsystem.opChrome

// Заглушка пустого состояния: необязательные иконка и заголовок, затем описание, если оно не пустое.
@Composable
fun OpEmptyState(
    description: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: ImageVector? = null,
) {
    val chrome = MaterialTheme.opChrome
    Column(
        modifier = modifier.padding(horizontal = 38.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's 4.dp bottom padding adds to the 6.dp column spacing, giving 10.dp between the
        // icon and the next element.
        if (icon != null) {
            Icon(
                icon,
                contentDescription = null,
                tint = chrome.placeholder,
                modifier = Modifier.padding(bottom = 4.dp),
            )
        }
        // Only null is checked here, so an empty title string still produces an empty Text that
        // takes part in the spacing.
        if (title != null) {
            Text(title, style = MaterialTheme.typography.headlineSmall, color = chrome.secondary, textAlign = TextAlign.Center)
        }
        // Empty or whitespace-only descriptions are skipped, so with no icon and no title the
        // column draws nothing.
        if (description.isNotBlank()) {
            Text(description, style = MaterialTheme.typography.bodyMedium, color = chrome.secondary, textAlign = TextAlign.Center)
        }
    }
}
