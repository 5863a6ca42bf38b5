package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpTealDark

/**
 * Trial-ending banner: shown by the caller while [TrialBannerPolicy] gives [daysLeft]
 * (0 = ends today, 1 = tomorrow, else "ending soon"). [onDismiss] snoozes it, [onViewPlans]
 * opens the plans.
 */
@Composable
fun TrialBanner(
    daysLeft: Int,
    onDismiss: () -> Unit,
    onViewPlans: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = when (daysLeft) {
        0 -> R.string.trial_banner_ends_today
        1 -> R.string.trial_banner_ending_one
        else -> R.string.trial_banner_ending
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(OpBrandGradient)
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
    ) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(title), color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.trial_banner_message), color = Color.White.copy(alpha = 0.88f), fontSize = 13.sp)
            Button(
                onClick = onViewPlans,
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = OpTealDark),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                content = ComposableSingletonsTrialBanner.openPlansButtonContent,
            )
        }
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.Top),
            content = ComposableSingletonsTrialBanner.dismissIconContent,
        )
    }
}
