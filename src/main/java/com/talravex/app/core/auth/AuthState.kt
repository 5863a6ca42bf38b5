/*
 * Two-valued login status published by SessionManager, with no intermediate state.
 */
package com.talravex.app.core.auth

enum class AuthState { LOGGED_OUT, LOGGED_IN }
