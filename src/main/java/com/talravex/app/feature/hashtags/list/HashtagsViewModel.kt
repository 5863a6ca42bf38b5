/*
 * Drives the hashtag groups screen for one profile, whose id comes from the saved navigation
 * arguments. All changes go through a single state flow. load fetches the groups and keeps only
 * the custom ones. createGroup and deleteGroup call the repository and, on success, reload the
 * whole list instead of editing it locally. Failures only set errorMessage, which the next load
 * clears.
 */
package com.talravex.app.feature.hashtags.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.hashtags.data.HashTagRepository
import com.talravex.app.feature.hashtags.data.dto.isCustomGroup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HashtagsViewModel @Inject constructor(
    private val repository: HashTagRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the profileId argument is missing, so the view model
     * cannot be built without one.
     */
    private val profileId: String =
        checkNotNull(savedStateHandle["profileId"])

    private val _uiState = MutableStateFlow(HashtagsUiState())
    val uiState: StateFlow<HashtagsUiState> = _uiState.asStateFlow()

    init {
        // Fetches once on creation; later refreshes come from explicit calls or from a successful
        // create or delete.
        load()
    }

    fun load() {
        // Set before the request starts, so the UI shows loading and drops any stale error right
        // away.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = repository.getHashtags(profileId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    // Only user-created custom groups are shown here.
                    groups = result.data.filter { it.isCustomGroup() },
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun onNewGroupTitleChange(title: String) {
        _uiState.value = _uiState.value.copy(newGroupTitle = title)
    }

    fun createGroup() {
        // Trimmed, so "  Travel " is sent as "Travel"; a title made only of spaces returns without
        // a request.
        val title = _uiState.value.newGroupTitle.trim()
        if (title.isBlank()) return

        viewModelScope.launch {
            // On failure the typed title is kept, so the user can retry without typing it again.
            when (val result = repository.createGroup(profileId, title)) {
                is ApiResult.Success -> {
                    // The input is cleared before reloading, so the refreshed list and the empty
                    // field arrive together.
                    _uiState.value = _uiState.value.copy(newGroupTitle = "")
                    load()
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun deleteGroup(id: Long) {
        viewModelScope.launch {
            // Success triggers a full reload rather than removing the group locally, so the list
            // matches the server.
            when (val result = repository.deleteGroup(profileId, id)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    errorMessage = result.error.message,
                )
            }
        }
    }
}
