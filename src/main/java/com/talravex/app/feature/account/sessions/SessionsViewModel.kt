/*
 * Keeps the session list, a loading flag and a signing-out flag in one StateFlow fed by
 * AuthRepository. Loading starts as soon as the view model is built. Signing out the others calls
 * logoutAll with keepCurrent true and, on success, reloads the list so the ended sessions drop
 * out. Both paths clear the error first and set it from the failure's message.
 */
package com.talravex.app.feature.account.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.auth.data.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The account's signed-in devices; "sign out others" ends every session but this one. */
@HiltViewModel
class SessionsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SessionsUiState())
    val uiState: StateFlow<SessionsUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // On failure the previously loaded sessions stay in place.
            _uiState.value = when (val result = authRepository.sessions()) {
                is ApiResult.Success -> _uiState.value.copy(isLoading = false, sessions = result.data)
                is ApiResult.Failure -> _uiState.value.copy(isLoading = false, errorMessage = result.error.message)
            }
        }
    }

    fun signOutOthers() {
        // A second tap while the call runs is ignored.
        if (_uiState.value.isSigningOutOthers) return
        _uiState.value = _uiState.value.copy(isSigningOutOthers = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = authRepository.logoutAll(keepCurrent = true)) {
                is ApiResult.Success -> {
                    _uiState.value = _uiState.value.copy(isSigningOutOthers = false)
                    // The list is fetched again instead of being filtered locally, so it shows
                    // what the server kept.
                    load()
                }
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(isSigningOutOthers = false, errorMessage = result.error.message)
            }
        }
    }
}
