/*
 * Draws a 56dp circular clickable button filled with the brand gradient, with a white icon
 * centered on it; the caller supplies the click action and the icon's accessibility label.
 */
package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.talravex.app.core.designsystem.OpBrandGradient

/**
 * Brand floating-action button (56dp brand-gradient circle + shadow).
 */
@Composable
fun OpFab(
    onClick: () -> Unit,
    contentDescription: String?,
    icon: ImageVector,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: shadow comes before clip and uses clip = false so it falls outside
    // the circle, then clip trims the gradient and the click ripple to the circle.
    Box(
        modifier = modifier
            .size(56.dp)
            .shadow(elevation = 10.dp, shape = CircleShape, clip = false)
            .clip(CircleShape)
            .background(OpBrandGradient)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = icon, contentDescription = contentDescription, tint = Color.White)
    }
}
