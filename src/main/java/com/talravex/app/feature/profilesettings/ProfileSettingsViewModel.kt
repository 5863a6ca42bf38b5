/*
 * Backs the profile settings screen with one state flow that starts from navigation arguments and
 * is then refined by two coroutines launched at construction. One fetches the profile list and
 * overwrites label, picture, platform and project membership for the matching profile. The other
 * resolves the signed-in account, then reads this profile's manager list to find that account's
 * push notification flag. The resolved account id is kept in a field, and toggling notifications
 * is ignored until it is set. Every update copies the current value, so fields written by one
 * coroutine are kept when the other writes.
 */
package com.talravex.app.feature.profilesettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.account.data.AccountRepository
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.team.data.ManagerRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileSettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val managerRepository: ManagerRepository,
    private val accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * This is a required navigation argument, and construction fails with IllegalStateException
     * when it is absent.
     */
    private val profileId: String = checkNotNull(savedStateHandle.get<String>("profileId"))
    /**
     * Missing navigation values become empty strings, which serve as the initial label and
     * platform.
     */
    private val labelFromNav = savedStateHandle.get<String>("profileLabel").orEmpty()
    private val platformFromNav = savedStateHandle.get<String>("platform").orEmpty()

    private val _uiState = MutableStateFlow(
        ProfileSettingsUiState(
            profileLabel = labelFromNav,
            platform = platformFromNav,
        ),
    )
    val uiState: StateFlow<ProfileSettingsUiState> = _uiState.asStateFlow()

    /**
     * This stays null until loadNotifications finds an account id, and setNotificationsEnabled
     * returns early while it is null.
     */
    private var selfAccountId: Long? = null

    init {
        loadProfile()
        loadNotifications()
    }

    private fun loadProfile() {
        viewModelScope.launch {
            when (val result = profileRepository.getProfiles()) {
                is ApiResult.Success -> {
                    // A profile matches on either id or profile_id; with no match the coroutine
                    // ends and the navigation-derived state stays.
                    val p = result.data
                        .firstOrNull { it.id == profileId || it.profile_id == profileId }
                        ?: return@launch
                    // The label prefers a non-blank name, then a non-blank username, then the
                    // navigation label, so name " " with username "u1" gives "u1"; the platform is
                    // overwritten unconditionally.
                    _uiState.value = _uiState.value.copy(
                        profileLabel = p.name?.takeIf { it.isNotBlank() }
                            ?: p.username?.takeIf { it.isNotBlank() }
                            ?: labelFromNav,
                        profilePicture = p.picture,
                        platform = p.platform,
                        belongsToProject = p.project_id != null,
                    )
                }
                // Non-fatal: nav args already populate label and platform.
                is ApiResult.Failure -> Unit
            }
        }
    }

    private fun loadNotifications() {
        // Loading is marked and any earlier error cleared synchronously, before the account
        // request starts.
        _uiState.value = _uiState.value.copy(notificationsLoading = true, notificationsError = null)
        viewModelScope.launch {
            val self = accountRepository.getAccount()
            // A failure, or a success without an account id, leaves selfId null.
            val selfId = (self as? ApiResult.Success)?.data?.account?.account_id
            if (selfId == null) {
                // The message is null when the account call succeeded without an id, so loading
                // stops with no error text.
                val msg = (self as? ApiResult.Failure)?.error?.message
                _uiState.value = _uiState.value.copy(
                    notificationsLoading = false,
                    notificationsError = msg,
                )
                return@launch
            }
            // The id is stored only after a valid one is found, which is what enables toggling.
            selfAccountId = selfId

            when (val result = managerRepository.getManagers(profileId)) {
                is ApiResult.Success -> {
                    // If this account is not among the entity members, notifications show as
                    // disabled.
                    val mine = result.data.entityMembers.firstOrNull { it.account_id == selfId }
                    _uiState.value = _uiState.value.copy(
                        notificationsLoading = false,
                        notificationsEnabled = mine?.enabled_push_notification ?: false,
                    )
                }
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(
                        notificationsLoading = false,
                        notificationsError = result.error.message,
                    )
                }
            }
        }
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        // Calls made before the account id is known are silently dropped.
        val accountId = selfAccountId ?: return
        // Apply the toggle optimistically and roll back if the request fails.
        val previous = _uiState.value.notificationsEnabled
        _uiState.value = _uiState.value.copy(notificationsEnabled = enabled, notificationsError = null)
        viewModelScope.launch {
            // Because previous is captured before the optimistic write, a failure restores the
            // value shown at tap time, for example false after toggling to true.
            when (val r = managerRepository.setNotifications(profileId, accountId, enabled)) {
                is ApiResult.Success -> Unit
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    notificationsEnabled = previous,
                    notificationsError = r.error.message,
                )
            }
        }
    }
}
