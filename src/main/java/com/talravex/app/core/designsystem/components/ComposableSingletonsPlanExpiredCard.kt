package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.talravex.app.R

// Shared composable content used by the plan-expired card.
internal object ComposableSingletonsPlanExpiredCard {

  // Label of the "open plans" button.
  val openPlansButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.payment_open_plans),
      color = Color.White,
      style = MaterialTheme.typography.labelLarge.copy(
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
      ),
    )
  }
}
