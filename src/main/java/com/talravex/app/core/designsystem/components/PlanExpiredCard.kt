/*
 * Renders a centered card telling the user their plan has ended, stacking a warning clock icon,
 * the caller's message and a gradient "View plans" button that calls onViewPlans. Colors come from
 * the theme's opChrome palette, except the fixed warning tint and the brand gradient.
 */
package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WatchLater
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.OpWarning

/**
 * Each radius is reused for both the clip and the outline it pairs with, so the two edges line up.
 */
private val PlanExpiredCardRadius = 16.dp
private val PlanExpiredCtaRadius = 18.dp

/**
 * Soft plan-expiry card:
 *  - Card radius 16, bg `cardFill`, 1dp `formBorder` border.
 *  - Clock icon 26dp in `OpWarning`.
 *  - CTA button on a brand gradient pill.
 */
@Composable
fun PlanExpiredCard(message: String, onViewPlans: () -> Unit, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.opChrome
    // The 16dp horizontal padding is applied before clip, so it sits outside the rounded card; the
    // border reuses the same shape to follow the clipped edge, and the last 18dp padding insets
    // the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(PlanExpiredCardRadius))
            .background(colors.cardFill)
            .border(BorderStroke(1.dp, colors.formBorder), RoundedCornerShape(PlanExpiredCardRadius))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the icon as decorative, since the message text carries
        // the meaning.
        Icon(Icons.Filled.WatchLater, null, Modifier.size(26.dp), tint = OpWarning)
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.5.sp),
            color = colors.secondary,
            textAlign = TextAlign.Center,
        )
        // The button's own container is transparent so the gradient drawn by the modifier shows
        // through, and clipping to the same 18dp shape keeps the gradient inside the pill.
        Button(
            onClick = onViewPlans,
            shape = RoundedCornerShape(PlanExpiredCtaRadius),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
            modifier = Modifier
                .clip(RoundedCornerShape(PlanExpiredCtaRadius))
                .background(OpBrandGradient),
        ) { Text("View plans") }
    }
}
