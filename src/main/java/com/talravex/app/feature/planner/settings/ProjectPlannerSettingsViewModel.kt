/*
 * Keeps the screen state for managing a project's planners and their time slots, and sends each
 * change through ProjectRepository calls that return ApiResult. Every action replaces the single
 * ProjectPlannerSettingsUiState in a StateFlow with an edited copy. Repository calls run in
 * viewModelScope; on success they call load() to refetch the planners, and on failure they only
 * set errorMessage. Deleting a planner, adding a slot and deleting a slot return early when no
 * planner is selected.
 */
package com.talravex.app.feature.planner.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.projects.data.ProjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProjectPlannerSettingsViewModel @Inject constructor(
    private val repository: ProjectRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when "projectId" is absent from saved state, so
     * the screen cannot be built without it; the Int becomes a String for every repository call.
     */
    private val projectId: String = checkNotNull(savedStateHandle.get<Int>("projectId")).toString()
    private val _uiState = MutableStateFlow(ProjectPlannerSettingsUiState())
    val uiState: StateFlow<ProjectPlannerSettingsUiState> = _uiState.asStateFlow()

    init { load() }

    fun load() {
        // The loading flag is set and the old error cleared synchronously, before the coroutine
        // starts, so the UI shows progress at once.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val r = repository.getPlanners(projectId)) {
                is ApiResult.Success -> {
                    val list = r.data
                    // Read the selection after the reload so a choice made meanwhile is kept if that planner still exists.
                    val keepSelected = _uiState.value.selectedPlannerId
                    // Keep the current selection if it still exists, otherwise fall back to the first planner.
                    val selected = keepSelected?.takeIf { id -> list.any { it.id == id } } ?: list.firstOrNull()?.id
                    // Example: with planners 7 and 9 loaded and planner 12 still selected after it
                    // was deleted, the selection becomes 7; an empty list leaves it null.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        planners = list,
                        selectedPlannerId = selected,
                    )
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = r.error.message)
            }
        }
    }

    fun selectPlanner(id: Long) {
        // The id is not checked against the loaded planners here; load() replaces an unknown id on
        // its next run.
        _uiState.value = _uiState.value.copy(selectedPlannerId = id, errorMessage = null)
    }

    fun onTimeChange(value: String) {
        _uiState.value = _uiState.value.copy(newTime = value)
    }

    fun toggleWeekday(day: Int) {
        // Example: with days {1, 3} selected, toggling 3 leaves {1} and toggling 5 gives {1, 3,
        // 5}.
        val s = _uiState.value.selectedWeekdays
        _uiState.value = _uiState.value.copy(
            selectedWeekdays = if (s.contains(day)) s - day else s + day,
        )
    }

    fun openCreatePlannerDialog() {
        // The name is reset on each open so an earlier draft does not reappear.
        _uiState.value = _uiState.value.copy(
            createPlannerDialogOpen = true,
            newPlannerName = "",
            errorMessage = null,
        )
    }

    fun dismissCreatePlannerDialog() {
        _uiState.value = _uiState.value.copy(createPlannerDialogOpen = false, newPlannerName = "")
    }

    fun onNewPlannerNameChange(value: String) {
        _uiState.value = _uiState.value.copy(newPlannerName = value)
    }

    fun createPlanner() {
        val name = _uiState.value.newPlannerName.trim()
        // A blank name returns without any error, and the dialog stays open.
        if (name.isEmpty()) return
        viewModelScope.launch {
            when (val r = repository.createPlanner(projectId, name)) {
                is ApiResult.Success -> {
                    // The new id is selected before load(), so load keeps it as soon as the
                    // refetched list contains it.
                    _uiState.value = _uiState.value.copy(
                        createPlannerDialogOpen = false,
                        newPlannerName = "",
                        selectedPlannerId = r.data.id,
                    )
                    load()
                }
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(errorMessage = r.error.message)
                }
            }
        }
    }

    fun openDeletePlannerDialog() {
        // The delete dialog opens only when a planner is selected.
        if (_uiState.value.selectedPlannerId == null) return
        _uiState.value = _uiState.value.copy(deletePlannerDialogOpen = true, errorMessage = null)
    }

    fun dismissDeletePlannerDialog() {
        _uiState.value = _uiState.value.copy(deletePlannerDialogOpen = false)
    }

    fun confirmDeleteSelectedPlanner() {
        val plannerId = _uiState.value.selectedPlannerId ?: return
        // The dialog closes before the request finishes, so a failed delete shows only through
        // errorMessage.
        _uiState.value = _uiState.value.copy(deletePlannerDialogOpen = false)
        viewModelScope.launch {
            when (val r = repository.deletePlanner(projectId, plannerId)) {
                is ApiResult.Success -> {
                    // Clearing the selection makes load() fall back to the first remaining
                    // planner.
                    _uiState.value = _uiState.value.copy(selectedPlannerId = null)
                    load()
                }
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(errorMessage = r.error.message)
                }
            }
        }
    }

    fun addSlot() {
        // The state is read once, so the time and weekdays sent are those present at this call
        // even if they are edited while the request runs.
        val state = _uiState.value
        val plannerId = state.selectedPlannerId ?: return
        // At least one weekday and a non-blank time are required; newTime is passed on as typed,
        // without trimming or parsing.
        if (state.selectedWeekdays.isEmpty() || state.newTime.isBlank()) return
        viewModelScope.launch {
            when (
                val r = repository.createPlannerItem(
                    projectId,
                    plannerId,
                    state.newTime,
                    state.selectedWeekdays.toList(),
                )
            ) {
                is ApiResult.Success -> {
                    // Only the weekdays are cleared; newTime is kept, so the same time can be
                    // added for other days.
                    _uiState.value = _uiState.value.copy(selectedWeekdays = emptySet())
                    load()
                }
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(errorMessage = r.error.message)
                }
            }
        }
    }

    fun deleteSlot(itemId: Long) {
        // The slot is deleted under whichever planner is selected when this is called.
        val plannerId = _uiState.value.selectedPlannerId ?: return
        viewModelScope.launch {
            // The list is reloaded on success; a failure is shown as an error.
            when (val r = repository.deletePlannerItem(projectId, plannerId, itemId)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(errorMessage = r.error.message)
                }
            }
        }
    }
}
