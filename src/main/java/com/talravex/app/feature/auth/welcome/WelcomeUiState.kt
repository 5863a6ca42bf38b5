/*
 * Welcome screen state with a loading flag and an optional error message, where null means no
 * error.
 */
package com.talravex.app.feature.auth.welcome

data class WelcomeUiState(
  val isLoading: Boolean = false,
  val errorMessage: String? = null,
)
