package com.talravex.app.feature.account.sessions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

/**
 * A collection of singleton lambdas used in Compose.
 */
internal object ComposableSingletonsSessionsScreen {
  /**
   * Caches the lambda for other usages.
   */
  val appBarTitle: @Composable () -> Unit = {
      OpAppBarTitle(stringResource(R.string.sessions_title))
  }

  /**
   * Caches the lambda for other usages.
   */
  val backIcon: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = null,
      )
  }

  /**
   * Caches the lambda for other usages.
   */
  val signOutOthersLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(id = R.string.sessions_sign_out_others))
  }
}
