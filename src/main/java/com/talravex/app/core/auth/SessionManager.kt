/*
 * Holds the observable login state and keeps it in step with TokenStore. Logging in saves both
 * tokens and logging out clears the store, each before the state changes.
 */
package com.talravex.app.core.auth

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class SessionManager @Inject constructor(
    private val tokenStore: TokenStore,
) {
    /**
     * The state is seeded once at construction from whether an access token is stored, so a
     * restart with saved tokens begins LOGGED_IN.
     */
    private val _authState = MutableStateFlow(
        if (tokenStore.accessToken() != null) AuthState.LOGGED_IN else AuthState.LOGGED_OUT,
    )
    val authState: StateFlow<AuthState> = _authState

    fun onLoggedIn(accessToken: String, refreshToken: String) {
        tokenStore.saveTokens(accessToken, refreshToken)
        _authState.value = AuthState.LOGGED_IN
    }

    fun onLoggedOut() {
        tokenStore.clear()
        _authState.value = AuthState.LOGGED_OUT
    }
}
