/*
 * Models an Apple sign-in outcome: either an ID token or failure.
 */
package com.talravex.app.feature.auth

sealed interface AppleSignInResult {
    data class Success(val idToken: String) : AppleSignInResult
    data object Failed : AppleSignInResult
}
