/*
 * Drives a two-step account deletion: the user picks a reason and an optional comment,
 * requestDelete asks the repository to start deletion and on success moves to the code entry step,
 * and confirmDelete sends the entered code. All screen state lives in one MutableStateFlow that
 * the UI observes through uiState, and each handler replaces it with a modified copy. Repository
 * calls run in viewModelScope, and a Failure result is turned into errorMessage while isSubmitting
 * is reset. After a successful confirmation the state is marked completed and the session manager
 * is told the user has logged out.
 */
package com.talravex.app.feature.account.deleteaccount

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.R
import com.talravex.app.core.auth.SessionManager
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
 * Flow «Удалить аккаунт… → отправить код → указать код».
 * После подтверждения кода — logout.
 */
@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val sessionManager: SessionManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DeleteAccountUiState())
    val uiState: StateFlow<DeleteAccountUiState> = _uiState.asStateFlow()

    fun onReasonSelected(reason: DeleteAccountReason) {
        _uiState.value = _uiState.value.copy(selectedReason = reason)
    }

    fun onCommentChange(comment: String) {
        _uiState.value = _uiState.value.copy(comment = comment)
    }

    /** шаг 1 → 2: запросить удаление, при успехе перейти к вводу кода. */
    fun requestDelete() {
        // Without a selected reason nothing happens: no loading flag is set and no request is
        // sent.
        val reason = _uiState.value.selectedReason ?: return
        // The comment is trimmed and sent as null when it is empty or only whitespace, so "  "
        // becomes null and " too slow " becomes "too slow".
        val comment = _uiState.value.comment.trim().takeIf { it.isNotBlank() }
        // isSubmitting is set before the launch so the UI can show progress, and both result
        // branches reset it.
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = accountRepository.requestDelete(reason.value, comment)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    step = DeleteAccountUiState.Step.ENTER_CODE,
                    isSubmitting = false,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun onCodeChange(code: String) {
        // Editing the code clears any earlier error, so a stale failure message disappears as soon
        // as the user types.
        _uiState.value = _uiState.value.copy(code = code, errorMessage = null)
    }

    /** переотправка OTP delete-account. */
    fun resendCode() {
        viewModelScope.launch {
            // Only a failure changes state here, and a successful resend leaves the state
            // unchanged.
            val result = accountRepository.resendOneTimeCode("delete-account")
            if (result is ApiResult.Failure) {
                _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    /** шаг 2 → удаление: подтверждение кода, затем logout. */
    fun confirmDelete() {
        val code = _uiState.value.code.trim()
        // A code made only of spaces counts as missing, because trim turns "  " into "". The local
        // error string is then shown without calling the repository.
        if (code.isBlank()) {
            _uiState.value = _uiState.value.copy(
                errorMessage = context.getString(R.string.delete_account_error_missing_code),
            )
            return
        }
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = accountRepository.confirmOneTimeCode(code)) {
                is ApiResult.Success -> {
                    // completed is set before onLoggedOut is called, so the state update comes
                    // first within this coroutine.
                    _uiState.value = _uiState.value.copy(isSubmitting = false, completed = true)
                    // Аккаунт удалён — завершаем сессию.
                    sessionManager.onLoggedOut()
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }
}
