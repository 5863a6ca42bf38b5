/*
 * Holds the state for one hashtag group's detail screen, built from navigation arguments and a
 * repository. Construction reads profileId, groupId and groupTitle from SavedStateHandle, then
 * calls load, which fetches all of the profile's groups and picks the one matching groupId. Adding
 * or deleting a tag reloads the group on success. Every failure sets errorMessage and keeps the
 * last tags. deleteGroup only sets deleted, and the clipboard methods toggle tagsCopied as a
 * one-shot flag.
 */
package com.talravex.app.feature.hashtags.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.hashtags.data.HashTagRepository
import com.talravex.app.feature.hashtags.data.dto.displayTitle
import com.talravex.app.feature.hashtags.data.dto.tagList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HashtagGroupDetailViewModel @Inject constructor(
    private val repository: HashTagRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException at construction if the route left out this
     * argument. The same holds for groupId and groupTitle.
     */
    private val profileId: String = checkNotNull(savedStateHandle["profileId"])
    private val groupId: Long = checkNotNull(savedStateHandle.get<Long>("groupId"))

    private val _uiState = MutableStateFlow(
        HashtagGroupDetailUiState(
            groupTitle = checkNotNull(savedStateHandle["groupTitle"]),
        )
    )
    val uiState: StateFlow<HashtagGroupDetailUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Clears any earlier error before fetching, so a retry hides the old message while
        // loading.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = repository.getHashtags(profileId)) {
                is ApiResult.Success -> {
                    // If no group has this id, tags become empty and the title stays as passed in
                    // the arguments.
                    val dto = result.data.firstOrNull { it.id == groupId }
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        groupTitle = dto?.displayTitle(_uiState.value.groupTitle) ?: _uiState.value.groupTitle,
                        tags = dto?.tagList() ?: emptyList(),
                    )
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }

    fun onNewTagTextChange(text: String) { _uiState.value = _uiState.value.copy(newTagText = text) }

    fun addTag() {
        // For example, "  #kotlin " becomes "kotlin". Only one leading # is removed, and a blank
        // result returns without a request.
        val tag = _uiState.value.newTagText.trim().removePrefix("#")
        if (tag.isBlank()) return
        viewModelScope.launch {
            when (val result = repository.addTag(profileId, tag, groupId)) {
                is ApiResult.Success -> {
                    _uiState.value = _uiState.value.copy(newTagText = "")
                    // The field is cleared at once, and load then refetches the group.
                    load()
                }
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun deleteTag(id: Long) {
        viewModelScope.launch {
            when (val result = repository.deleteTag(profileId, id)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun deleteGroup() {
        viewModelScope.launch {
            when (val result = repository.deleteGroup(profileId, groupId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(deleted = true)
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun tagsCopiedToClipboard() { _uiState.value = _uiState.value.copy(tagsCopied = true) }
    /**
     * Resets the flag after the confirmation is shown, so it does not appear again.
     */
    fun tagsCopiedShown() { _uiState.value = _uiState.value.copy(tagsCopied = false) }
}
