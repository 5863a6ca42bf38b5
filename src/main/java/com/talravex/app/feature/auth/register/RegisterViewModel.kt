/*
 * Runs a sign-up form with password confirmation. Edits replace a single RegisterUiState in a
 * StateFlow. register checks a snapshot for missing fields and then for a mismatch, sets
 * isLoading, and calls AuthRepository.register in viewModelScope. The shared loading flag makes
 * extra calls return early while a request runs. A repository failure becomes errorMessage, and
 * any later field edit clears it.
 */
package com.talravex.app.feature.auth.register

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

data class RegisterUiState(
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
)

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    fun onEmailChange(value: String) {
        _uiState.value = _uiState.value.copy(email = value, errorMessage = null)
    }

    fun onPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(password = value, errorMessage = null)
    }

    fun onConfirmPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(confirmPassword = value, errorMessage = null)
    }

    /** Creates the account and signs in (AuthRepository then saves the device's settings). */
    fun register(onSuccess: () -> Unit) {
        val state = _uiState.value
        // A second tap during a pending registration is dropped.
        if (state.isLoading) return
        val email = state.email.trim()
        // The first matching branch wins, so the missing-fields check comes before the mismatch
        // check. For example, password "abc" with an empty confirmation reports missing fields,
        // not a mismatch.
        val error = when {
            email.isBlank() || state.password.isBlank() || state.confirmPassword.isBlank() ->
                R.string.register_error_missing_fields
            // The comparison is exact and untrimmed, so "abc" and "abc " count as a mismatch.
            state.password != state.confirmPassword -> R.string.register_error_password_mismatch
            else -> null
        }
        if (error != null) {
            // The chosen resource id is turned into text through the application context.
            _uiState.value = state.copy(errorMessage = context.getString(error))
            return
        }
        // Loading is set before launch so the guard covers calls made before the coroutine starts.
        _uiState.value = state.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // The password comes from the snapshot. The email is the trimmed local used in the
            // checks above.
            when (val result = authRepository.register(email, state.password)) {
                is ApiResult.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    onSuccess()
                }
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(isLoading = false, errorMessage = result.error.message)
            }
        }
    }
}
