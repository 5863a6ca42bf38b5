package com.talravex.app.core.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.core.auth.AuthState
import com.talravex.app.feature.update.AppUpdateHost

/**
 * Top-level shell. Switches between the auth and main flows based on the
 * session's auth state, with the app update host drawn on top of either.
 */
@Composable
fun OpNavHost(
  sessionViewModel: SessionViewModel = hiltViewModel(),
) {
  // Collection pauses while the lifecycle is below STARTED and restarts with the latest auth
  // state.
  val state by sessionViewModel.authState.collectAsStateWithLifecycle()

  Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
    when (state) {
      AuthState.LOGGED_IN -> MainNavHost()
      AuthState.LOGGED_OUT -> AuthNavHost()
    }
    // Declared after the flow, so the Box draws it on top in both auth states.
    AppUpdateHost()
  }
}
