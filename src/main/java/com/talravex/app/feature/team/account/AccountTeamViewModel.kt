/*
 * Keeps the team screen's state in a StateFlow and fills it from the repository's whole-team
 * request, starting as soon as the view model is created. Each load first marks the state as
 * loading with no error; a success then replaces the member list, while a failure keeps the
 * previous members and sets the error message. Removing a member reloads the list only when the
 * removal succeeds.
 */
package com.talravex.app.feature.team.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.team.data.TeamRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AccountTeamViewModel @Inject constructor(private val repository: TeamRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(AccountTeamUiState())
    val uiState: StateFlow<AccountTeamUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = repository.getWholeTeam()) {
                is ApiResult.Success ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        members = result.data,
                    )

                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.error.message,
                    )
            }
        }
    }

    /** Remove a member from the client's team, then refresh the list. */
    fun removeFromTeam(accountId: Long) {
        viewModelScope.launch {
            // On failure only errorMessage changes, while isLoading and the current members stay
            // as they were.
            when (val result = repository.removeFromTeam(accountId)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }
}
