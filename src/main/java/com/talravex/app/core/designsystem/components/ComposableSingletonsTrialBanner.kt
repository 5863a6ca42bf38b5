package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R

// Shared composable content used by the trial banner.
internal object ComposableSingletonsTrialBanner {

  // Icon of the banner's dismiss button.
  val dismissIconContent: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = stringResource(R.string.trial_banner_dismiss_cd),
      modifier = Modifier.size(18.dp),
      tint = Color.White.copy(alpha = 0.88f),
    )
  }

  // Label of the "open plans" button.
  val openPlansButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.payment_open_plans),
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
