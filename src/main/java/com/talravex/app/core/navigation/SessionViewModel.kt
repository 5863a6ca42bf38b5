/*
 * Passes the session manager's auth state flow to the top-level shell, which collects it to choose
 * between the logged-in and logged-out navigation hosts.
 */
package com.talravex.app.core.navigation

import androidx.lifecycle.ViewModel
import com.talravex.app.core.auth.AuthState
import com.talravex.app.core.auth.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Tiny VM that exposes [SessionManager.authState] for the top-level shell.
 */
@HiltViewModel
class SessionViewModel @Inject constructor(
  sessionManager: SessionManager,
) : ViewModel() {
  /**
   * The manager's flow is exposed unchanged, so the shell switches hosts as soon as the manager's
   * state changes.
   */
  val authState: StateFlow<AuthState> = sessionManager.authState
}
