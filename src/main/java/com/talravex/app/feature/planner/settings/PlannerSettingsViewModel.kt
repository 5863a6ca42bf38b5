/*
 * Holds the planner slots of one profile and edits them through PlannerRepository, publishing each
 * change as a new PlannerSettingsUiState. Requests run in viewModelScope and end in showResult,
 * which writes the returned list or the error. Adding uses the list in the create response, while
 * deleting fetches the list again.
 */
package com.talravex.app.feature.planner.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.planner.data.PlannerRepository
import com.talravex.app.feature.planner.data.dto.PlannerSettingDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The posting times of one profile (route PlannerSettings(profileId)). */
@HiltViewModel
class PlannerSettingsViewModel @Inject constructor(
    private val repository: PlannerRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the route has no "profileId", so the view
     * model cannot be created without one.
     */
    private val profileId: String = checkNotNull(savedStateHandle["profileId"])
    private val _uiState = MutableStateFlow(PlannerSettingsUiState())
    val uiState: StateFlow<PlannerSettingsUiState> = _uiState.asStateFlow()

    init { load() }

    fun load() {
        // isLoading goes back to false only in showResult, whichever way the request ends.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch { showResult(repository.getSettings(profileId)) }
    }

    fun onTimeChange(value: String) {
        _uiState.value = _uiState.value.copy(newTime = value)
    }

    fun toggleWeekday(day: Int) {
        val s = _uiState.value.selectedWeekdays
        // Toggles membership. For example, with {1, 3}, toggling 3 gives {1} and toggling 0 gives
        // {0, 1}.
        _uiState.value = _uiState.value.copy(selectedWeekdays = if (day in s) s - day else s + day)
    }

    fun addSlot() {
        val state = _uiState.value
        // No request without at least one weekday and a time.
        if (state.selectedWeekdays.isEmpty() || state.newTime.isBlank()) return
        viewModelScope.launch {
            // The response is the profile's full list; the weekdays are reset only on success.
            val r = repository.createSettings(profileId, state.newTime, state.selectedWeekdays.sorted())
            // This copies the current value, not the snapshot taken before launch, so a time typed
            // while the request ran is kept.
            if (r is ApiResult.Success) _uiState.value = _uiState.value.copy(selectedWeekdays = emptySet())
            showResult(r)
        }
    }

    fun deleteSlot(id: Long) {
        viewModelScope.launch { reloadAfter(repository.deleteSetting(profileId, id)) }
    }

    fun deleteAll() {
        viewModelScope.launch { reloadAfter(repository.deleteAllSettings(profileId)) }
    }

    /**
     * Two requests run in sequence. A failed delete only sets the error and leaves the slots and
     * isLoading as they were.
     */
    private suspend fun reloadAfter(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Success -> showResult(repository.getSettings(profileId))
            is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
        }
    }

    // A failure keeps the slots on screen and shows the error.
    private fun showResult(result: ApiResult<List<PlannerSettingDto>>) {
        // On success the server list fully replaces the slots and any earlier error is cleared.
        _uiState.value = when (result) {
            is ApiResult.Success -> _uiState.value.copy(isLoading = false, slots = result.data, errorMessage = null)
            is ApiResult.Failure -> _uiState.value.copy(isLoading = false, errorMessage = result.error.message)
        }
    }
}
