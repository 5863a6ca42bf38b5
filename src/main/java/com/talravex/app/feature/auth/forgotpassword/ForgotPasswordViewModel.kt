/*
 * Drives a two-step password reset form. Each field edit replaces one immutable
 * ForgotPasswordUiState held in a StateFlow. The two actions take a snapshot of that state, check
 * it locally, then call AuthRepository inside viewModelScope. Only a successful sendCode sets
 * codeSent, which opens the code-and-password step, and changeEmail turns it back off. Both
 * actions share isLoading, so while either request is running, a call to the other returns at
 * once. A repository failure is shown as errorMessage, and the next field edit clears it.
 */
package com.talravex.app.feature.auth.forgotpassword

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.R
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.auth.data.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Step one asks for the email; once the code is sent, step two takes the code and a new password. */
data class ForgotPasswordUiState(
    val email: String = "",
    val codeSent: Boolean = false,
    val code: String = "",
    val password: String = "",
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
)

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Every write replaces the whole value through copy, so collectors never see a half-applied
     * change.
     */
    private val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    fun onEmailChange(value: String) {
        // Clearing errorMessage on each keystroke hides an old error as soon as the user edits any
        // field.
        _uiState.value = _uiState.value.copy(email = value, errorMessage = null)
    }

    fun onCodeChange(value: String) {
        _uiState.value = _uiState.value.copy(code = value, errorMessage = null)
    }

    fun onPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(password = value, errorMessage = null)
    }

    /** Back to the email step, keeping the email for editing. */
    fun changeEmail() {
        // The code and new password are dropped so values typed for the previous email are not
        // carried into the next attempt.
        _uiState.value = _uiState.value.copy(codeSent = false, code = "", password = "", errorMessage = null)
    }

    /** Sends (or sends again) the reset code to the email. */
    fun sendCode(onSent: () -> Unit) {
        val state = _uiState.value
        // A tap while a request is pending is ignored, not queued.
        if (state.isLoading) return
        val email = state.email.trim()
        if (email.isBlank()) {
            _uiState.value = state.copy(errorMessage = context.getString(R.string.forgot_password_error_missing_email))
            return
        }
        // isLoading is set before launch, so the guard above already holds for a second tap that
        // comes before the coroutine runs.
        _uiState.value = state.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = authRepository.forgotPassword(email)) {
                is ApiResult.Success -> {
                    // The state is read again rather than reusing the snapshot, so edits made
                    // while the request ran are kept.
                    _uiState.value = _uiState.value.copy(isLoading = false, codeSent = true)
                    onSent()
                }
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(isLoading = false, errorMessage = result.error.message)
            }
        }
    }

    /** Sets the new password with the code; on success the user is signed in. */
    fun resetPassword() {
        val state = _uiState.value
        if (state.isLoading) return
        // Code and password are checked but not trimmed, so " 1234" is sent exactly as typed.
        if (state.code.isBlank() || state.password.isBlank()) {
            _uiState.value = state.copy(errorMessage = context.getString(R.string.forgot_password_error_missing_fields))
            return
        }
        _uiState.value = state.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // The request uses the snapshot taken at tap time. The email is trimmed here again
            // because it comes from state, not from a local.
            when (val result = authRepository.resetPassword(state.email.trim(), state.code, state.password)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(isLoading = false)
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(isLoading = false, errorMessage = result.error.message)
            }
        }
    }
}
