/*
 * Renders a themed dropdown menu from a list of OpMenuItem entries, taking its colors from
 * MaterialTheme.opChrome and choosing dark-surface or white/light-divider values by chrome.isDark.
 * Each item becomes a clickable row with the label on the left and the icon on the right, and
 * dividers sit between rows. Clicking a row requests dismissal and then runs that item's action.
 * The caller controls visibility through expanded and onDismissRequest.
 */
package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.OpDarkOutline
import com.talravex.app.core.designsystem.OpDarkSurfaceVariant

/**
 * Applied both to the menu container and to every row, so rows keep at least this width even when
 * all labels are short.
 */
private val OpMenuMinWidth = 248.dp
private val OpMenuIconSize = 20.dp

// Меню со своим фоном и без тоновой подсветки; пункты разделены тонкими линиями,
// по нажатию меню закрывается и вызывается действие пункта.
@Composable
fun OpDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    items: List<OpMenuItem>,
) {
    val chrome = MaterialTheme.opChrome
    val menuBg = if (chrome.isDark) OpDarkSurfaceVariant else Color.White
    val dividerColor = if (chrome.isDark) OpDarkOutline else OpMenuDividerLight
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.widthIn(min = OpMenuMinWidth),
        shape = OpMenuShape,
        containerColor = menuBg,
        tonalElevation = 0.dp,
        shadowElevation = 10.dp,
    ) {
        // A divider is drawn before every item except the first, so n items get n-1 dividers, and
        // an empty list gives an empty menu.
        items.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
            // Destructive items use the theme's error color for both label and icon, and all other
            // items use the chrome headline color.
            val rowColor =
                if (item.destructive) MaterialTheme.colorScheme.error else chrome.headline
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .widthIn(min = OpMenuMinWidth)
                    .clickable {
                        // The menu is asked to close first and the item's action runs second, both
                        // within the same click.
                        onDismissRequest()
                        item.onClick()
                    }
                    .padding(horizontal = 16.dp, vertical = 13.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all the remaining width, which pushes the 20.dp
                // spacer and the icon to the right edge of the row.
                Text(
                    text = item.label,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                    color = rowColor,
                )
                Spacer(Modifier.width(20.dp))
                // The icon has no content description, so the label text is the only thing
                // describing the row.
                Icon(
                    imageVector = item.icon,
                    contentDescription = null,
                    modifier = Modifier.size(OpMenuIconSize),
                    tint = rowColor,
                )
            }
        }
    }
}

private val OpMenuShape = RoundedCornerShape(14.dp)
// #C6C6C8 @ 55% — разделитель пунктов в светлой теме.
private val OpMenuDividerLight = Color(0xFFC6C6C8).copy(alpha = 0.55f)
