/*
 * Holds what the sessions screen shows: the loading flag, the session list, the error text and the
 * sign-out-others progress.
 */
package com.talravex.app.feature.account.sessions

import com.talravex.app.feature.auth.data.dto.SessionDto

data class SessionsUiState(
    val isLoading: Boolean = true,
    val sessions: List<SessionDto> = emptyList(),
    val errorMessage: String? = null,
    val isSigningOutOthers: Boolean = false,
)
