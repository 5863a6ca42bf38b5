/*
 * Holds the change-password form in one StateFlow and sends it through AccountRepository. Each
 * edit copies the state with the new text and clears any error. submit checks for blank fields,
 * marks the form as submitting and launches the call. On success the call sets completed; on
 * failure it shows the server's message. Validation messages come from the application Context's
 * strings.
 */
package com.talravex.app.feature.account.changepassword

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

/** completed turns true once the server accepted the new password. */
data class ChangePasswordUiState(
    val currentPassword: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val completed: Boolean = false,
)

/** Changes the password, or sets a first one for a social-only account (no current password then). */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = _uiState.asStateFlow()

    fun onCurrentPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(currentPassword = value, errorMessage = null)
    }

    fun onNewPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(newPassword = value, errorMessage = null)
    }

    fun onConfirmPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(confirmPassword = value, errorMessage = null)
    }

    fun submit(requiresCurrentPassword: Boolean) {
        val state = _uiState.value
        // Taps are dropped while a call runs, so repeated taps send only one request.
        if (state.isSubmitting) return
        // Example: with requiresCurrentPassword false, a blank current password passes, but a
        // blank confirmation still fails here.
        if ((requiresCurrentPassword && state.currentPassword.isBlank()) || state.newPassword.isBlank() || state.confirmPassword.isBlank()) {
            _uiState.value = state.copy(errorMessage = context.getString(R.string.change_password_error_missing_fields))
            return
        }
        // Set before the launch, so a second submit before the reply is refused by the check
        // above.
        _uiState.value = state.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            // The captured state is what gets sent, so edits made during the call are not
            // included.
            val current = if (requiresCurrentPassword) state.currentPassword else ""
            // Results are copied onto the latest state rather than the captured one, so text typed
            // in the meantime is kept.
            when (val result = accountRepository.changePassword(current, state.newPassword, state.confirmPassword)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(isSubmitting = false, completed = true)
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(isSubmitting = false, errorMessage = result.error.message)
            }
        }
    }
}
