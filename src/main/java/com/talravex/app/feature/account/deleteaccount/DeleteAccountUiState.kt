/*
 * Delete-account screen state; a default instance starts at the REQUEST step with no reason
 * chosen, empty text and no error.
 */
package com.talravex.app.feature.account.deleteaccount

data class DeleteAccountUiState(
    val step: Step = Step.REQUEST,
    val selectedReason: DeleteAccountReason? = null,
    val comment: String = "",
    val code: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val completed: Boolean = false,
) {
    enum class Step { REQUEST, ENTER_CODE }
}
