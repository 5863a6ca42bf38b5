/*
 * Keeps a composable button-content lambda in a singleton object, so the same lambda instance is
 * reused across recompositions instead of being recreated.
 */
package com.talravex.app.feature.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

// Содержимое кнопки «Позже» в баннере обновления.
object ComposableSingletons {
  /**
   * Alpha 0.92 slightly dims the white label.
   */
  internal val laterButtonContent: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(
        id = R.string.update_later
      ),
      color = Color.White.copy(alpha = 0.92F),
    )
  }
}
