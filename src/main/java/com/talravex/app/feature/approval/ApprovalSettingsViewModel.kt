/*
 * Loads and edits the publication approval settings for either a profile or a project, depending
 * on which navigation argument is present. Construction triggers load, which fetches the settings
 * through the matching repository and writes them, or an error message, into one StateFlow that
 * the UI reads. Each setter updates that state at once and then launches a save. Saves take a
 * mutex and send whatever the state holds when they run, so every save sends all three settings
 * together rather than only the field that changed.
 */
package com.talravex.app.feature.approval

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.projects.data.ProjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Used when the server gives no type or a blank one, and when no profile matches.
 */
private const val DEFAULT_APPROVE_TYPE = "one"

@HiltViewModel
class ApprovalSettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val projectRepository: ProjectRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val profileId: String? = savedStateHandle.get<String>("profileId")
    private val projectId: Int? = savedStateHandle.get<Int>("projectId")
    /**
     * A missing profileId means project mode, which then requires projectId; a null projectId
     * makes checkNotNull throw during loading or saving.
     */
    private val isProject: Boolean = profileId == null

    /**
     * isProject is set only here; load copies over other fields, so it never changes afterwards.
     */
    private val _uiState = MutableStateFlow(ApprovalSettingsUiState(isProject = isProject))
    val uiState: StateFlow<ApprovalSettingsUiState> = _uiState.asStateFlow()

    // Serializes settings updates so they reach the server in order
    private val approvalUpdateMutex = Mutex()

    init {
        load()
    }

    fun load() {
        // Clears any earlier error before the fetch, so a retry shows loading instead of the old
        // message.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            if (!isProject) {
                when (val result = profileRepository.getProfiles()) {
                    is ApiResult.Success -> {
                        // Matches either identifier field; if no profile matches, dto is null and
                        // the defaults below apply without any error.
                        val dto = result.data.find {
                            it.id == profileId || it.profile_id == profileId
                        }
                        val s = dto?.settings
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            approveType = s?.approve_publication_type?.takeIf { it.isNotBlank() }
                                ?: DEFAULT_APPROVE_TYPE,
                            approveDraft = s?.approve_publication_draft ?: false,
                            approveEditDisabled = s?.approve_publication_edit_disabled ?: false,
                        )
                    }
                    is ApiResult.Failure -> {
                        // On failure the previous approval values are kept, and only loading and
                        // the error change.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = result.error.message,
                        )
                    }
                }
            } else {
                when (val result = projectRepository.getProject(checkNotNull(projectId).toString())) {
                    is ApiResult.Success -> {
                        val s = result.data.settings
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            approveType = s?.approve_publication_type?.takeIf { it.isNotBlank() }
                                ?: DEFAULT_APPROVE_TYPE,
                            approveDraft = s?.approve_publication_draft ?: false,
                            approveEditDisabled = s?.approve_publication_edit_disabled ?: false,
                        )
                    }
                    is ApiResult.Failure -> {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = result.error.message,
                        )
                    }
                }
            }
        }
    }

    /**
     * Each setter updates the UI first and then saves; a failed save leaves the edited value on
     * screen and sets errorMessage.
     */
    fun setApproveType(type: String) {
        _uiState.value = _uiState.value.copy(approveType = type)
        persistApprovalSettings()
    }

    fun setApproveDraft(value: Boolean) {
        _uiState.value = _uiState.value.copy(approveDraft = value)
        persistApprovalSettings()
    }

    fun setApproveEditDisabled(value: Boolean) {
        _uiState.value = _uiState.value.copy(approveEditDisabled = value)
        persistApprovalSettings()
    }

    private fun persistApprovalSettings() {
        viewModelScope.launch {
            approvalUpdateMutex.withLock {
                // State is read only after the lock is acquired, so after two quick toggles both
                // queued saves send the combined latest values, not the value each setter applied.
                val s = _uiState.value
                val result = if (isProject) {
                    projectRepository.updateProject(
                        id = checkNotNull(projectId).toString(),
                        approvePublicationType = s.approveType,
                        approvePublicationDraft = s.approveDraft,
                        approvePublicationEditDisabled = s.approveEditDisabled,
                    )
                } else {
                    profileRepository.updateApprovalSettings(
                        checkNotNull(profileId),
                        s.approveType,
                        s.approveDraft,
                        s.approveEditDisabled,
                    )
                }
                // A successful save does not clear an earlier errorMessage; only load resets it.
                if (result is ApiResult.Failure) {
                    _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
                }
            }
        }
    }
}
