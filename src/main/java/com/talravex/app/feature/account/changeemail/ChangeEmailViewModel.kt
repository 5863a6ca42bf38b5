/*
 * Runs the email change as a small state machine whose whole state is one ChangeEmailUiState in a
 * StateFlow. Field edits copy that state and clear any error. submitNewEmail and confirmCode first
 * validate locally, then set isSubmitting and call AccountRepository in viewModelScope, mapping
 * Success to the next step and Failure to the server's error message. The current step decides
 * what confirmCode and resendCode do, so submitNewEmail must succeed before the code steps mean
 * anything. The end of the flow is signalled only by completed turning true.
 */
package com.talravex.app.feature.account.changeemail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.R
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.account.data.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives the change-email flow. Step 1: enter the new email + current password →
 * `changeEmail`. Step 2: enter the current-email code → `confirmOneTimeCode`. Step 3: enter the
 * new-email code → `confirmOneTimeCode` again, which completes the change.
 */
@HiltViewModel
class ChangeEmailViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Each update replaces the whole immutable state through copy, so collectors see one
     * consistent snapshot per change.
     */
    private val _uiState = MutableStateFlow(ChangeEmailUiState())
    val uiState: StateFlow<ChangeEmailUiState> = _uiState.asStateFlow()

    fun onNewEmailChange(value: String) {
        // Clearing errorMessage on each edit hides a stale failure as soon as the user starts
        // correcting input.
        _uiState.value = _uiState.value.copy(newEmail = value, errorMessage = null)
    }

    fun onPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(password = value, errorMessage = null)
    }

    fun onCodeChange(value: String) {
        _uiState.value = _uiState.value.copy(code = value, errorMessage = null)
    }

    fun submitNewEmail() {
        // The email is trimmed before it is checked and sent, but the password is sent as typed,
        // so spaces around it count.
        val newEmail = _uiState.value.newEmail.trim()
        val password = _uiState.value.password
        if (newEmail.isBlank() || password.isBlank()) {
            _uiState.value = _uiState.value.copy(
                errorMessage = context.getString(R.string.change_email_error_missing_fields),
            )
            return
        }
        // isSubmitting is set before the launch so the UI can show the pending request
        // immediately.
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            // On failure the step stays REQUEST with both fields kept, so the user can retry
            // without retyping.
            when (val result = accountRepository.changeEmail(newEmail, password)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    step = ChangeEmailUiState.Step.ENTER_CURRENT_EMAIL_CODE,
                    code = "",
                    isSubmitting = false,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun confirmCode() {
        val code = _uiState.value.code.trim()
        if (code.isBlank()) {
            _uiState.value = _uiState.value.copy(
                errorMessage = context.getString(R.string.delete_account_error_missing_code),
            )
            return
        }
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            // One endpoint serves both code steps, and the step is read only after the call
            // returns. For example, ENTER_CURRENT_EMAIL_CODE advances to ENTER_NEW_EMAIL_CODE,
            // while any other step sets completed.
            when (val result = accountRepository.confirmOneTimeCode(code)) {
                is ApiResult.Success -> {
                    val nextStepUi = when (_uiState.value.step) {
                        // The first code confirmed the CURRENT email; reset the field and advance
                        // to the new-email code.
                        ChangeEmailUiState.Step.ENTER_CURRENT_EMAIL_CODE -> _uiState.value.copy(
                            step = ChangeEmailUiState.Step.ENTER_NEW_EMAIL_CODE,
                            code = "",
                            isSubmitting = false,
                        )
                        else -> _uiState.value.copy(isSubmitting = false, completed = true)
                    }
                    _uiState.value = nextStepUi
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun resendCode() {
        // The code type follows the current step. ENTER_CURRENT_EMAIL_CODE sends "change-email",
        // and every other step, REQUEST included, sends "verify-after-change".
        val codeType = when (_uiState.value.step) {
            ChangeEmailUiState.Step.ENTER_CURRENT_EMAIL_CODE -> "change-email"
            else -> "verify-after-change"
        }
        // A failure is shown as an error; otherwise the UI state is left unchanged.
        viewModelScope.launch {
            // Resending leaves isSubmitting and the typed code untouched.
            val result = accountRepository.resendOneTimeCode(codeType)
            if (result is ApiResult.Failure) {
                _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }
}
