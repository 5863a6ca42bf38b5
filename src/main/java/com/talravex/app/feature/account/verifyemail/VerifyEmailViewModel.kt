/*
 * Drives the verify-email screen by holding one VerifyEmailUiState in a state flow and replacing
 * it with copies on each action. Resending and confirming each call the account repository inside
 * viewModelScope. Each sets its busy flag before launching, clears it on success and on failure,
 * and shows the error's message on failure.
 */
package com.talravex.app.feature.account.verifyemail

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

@HiltViewModel
class VerifyEmailViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(VerifyEmailUiState())
    val uiState: StateFlow<VerifyEmailUiState> = _uiState.asStateFlow()

    /**
     * Typing clears any shown error so a stale message does not outlive the edit.
     */
    fun onCodeChange(value: String) {
        _uiState.value = _uiState.value.copy(code = value, errorMessage = null)
    }

    fun sendCode() {
        _uiState.value = _uiState.value.copy(isSending = true, errorMessage = null)
        viewModelScope.launch {
            // Passes the fixed purpose "verify-email"; on success only the busy flag changes.
            when (val result = accountRepository.resendOneTimeCode("verify-email")) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(isSending = false)
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isSending = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun confirmCode() {
        // Trimming makes input like "  " blank, so it is rejected with a localized error and no
        // network call.
        val code = _uiState.value.code.trim()
        if (code.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = context.getString(R.string.delete_account_error_missing_code))
            return
        }
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            // Sends the trimmed code, not the raw field; success sets completed and leaves the
            // typed code in place.
            when (val result = accountRepository.confirmOneTimeCode(code)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    completed = true,
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }
}
