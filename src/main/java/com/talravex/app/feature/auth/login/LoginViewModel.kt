/*
 * Runs a one-step email and password sign-in form. Field edits replace a single LoginUiState in a
 * StateFlow, and login checks a snapshot of it before calling AuthRepository.login in
 * viewModelScope. isLoading stops overlapping requests. A failure becomes errorMessage, while
 * success clears loading and then calls the supplied callback.
 */
package com.talravex.app.feature.auth.login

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

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
)

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Each update copies the current value, so the other fields survive a change to one.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onEmailChange(value: String) {
        _uiState.value = _uiState.value.copy(email = value, errorMessage = null)
    }

    fun onPasswordChange(value: String) {
        _uiState.value = _uiState.value.copy(password = value, errorMessage = null)
    }

    /** Signs in; the session switches the app to the main graph, then [onSuccess] runs. */
    fun login(onSuccess: () -> Unit) {
        val state = _uiState.value
        // Repeated taps while a sign-in is pending do nothing.
        if (state.isLoading) return
        // Only the email is trimmed. A password of "  " is blank and rejected, but " pw" is sent
        // with its space.
        val email = state.email.trim()
        if (email.isBlank() || state.password.isBlank()) {
            _uiState.value = state.copy(errorMessage = context.getString(R.string.login_error_missing_fields))
            return
        }
        // The loading flag is set before launching, so the guard above covers calls that arrive
        // before the coroutine starts.
        _uiState.value = state.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = authRepository.login(email, state.password)) {
                is ApiResult.Success -> {
                    // onSuccess runs only after loading is cleared, on the success branch.
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    onSuccess()
                }
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(isLoading = false, errorMessage = result.error.message)
            }
        }
    }
}
