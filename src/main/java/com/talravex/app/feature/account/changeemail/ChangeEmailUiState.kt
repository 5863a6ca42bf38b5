package com.talravex.app.feature.account.changeemail

/**
 * Every change in the view model goes through copy.
 */
data class ChangeEmailUiState(
    val step: Step = Step.REQUEST,
    val newEmail: String = "",
    val password: String = "",
    val code: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    /** Set once the last code is confirmed. */
    val completed: Boolean = false,
) {
    /**
     * `REQUEST` — entering the new email + current password. `ENTER_CURRENT_EMAIL_CODE` — entering
     * the code for the current email. `ENTER_NEW_EMAIL_CODE` — entering the code for the new email.
     */
    enum class Step {
        /**
         * Steps advance in declaration order; confirmCode treats any step but
         * ENTER_CURRENT_EMAIL_CODE as the last.
         */
        REQUEST,
        ENTER_CURRENT_EMAIL_CODE,
        ENTER_NEW_EMAIL_CODE,
    }
}
