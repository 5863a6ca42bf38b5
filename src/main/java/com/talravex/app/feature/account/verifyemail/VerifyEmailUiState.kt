/*
 * Immutable screen snapshot: send and submit progress, typed code, error, and completion.
 */
package com.talravex.app.feature.account.verifyemail

data class VerifyEmailUiState(
    val isSending: Boolean = false,
    val code: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val completed: Boolean = false,
)
