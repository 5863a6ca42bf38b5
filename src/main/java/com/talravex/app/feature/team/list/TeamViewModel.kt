/*
 * Drives a team-management screen for either a workspace profile or a project. Which one is fixed
 * once from the navigation arguments, and each manager-repository call goes through a private
 * helper that picks the project or workspace variant by isProject. All screen state lives in one
 * MutableStateFlow of TeamUiState, which is replaced by copy on every change. load and refresh
 * fetch the own account and the member lists. A mutation reloads on success; if a role change, add
 * or invite fails, it re-fetches to see whether the server applied the change anyway before
 * showing the error.
 */
package com.talravex.app.feature.team.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.account.data.AccountRepository
import com.talravex.app.feature.team.data.ManagerRepository
import com.talravex.app.feature.team.data.dto.ManagersEnvelopeDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TeamViewModel @Inject constructor(
    private val managerRepository: ManagerRepository,
    private val accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // A workspace team is opened with a profileId, a project team with a projectId.
    private val profileId: String? = savedStateHandle["profileId"]
    private val projectId: Int? = savedStateHandle["projectId"]

    // The id passed to every management call; the project variants are chosen via isProject.
    private val entityId: String = profileId
        ?: (projectId?.toString()
            ?: error("TeamViewModel needs a profileId or projectId nav arg"))

    /**
     * True whenever profileId is absent. Because entityId throws when both arguments are missing,
     * a project team always has a projectId here. If both arguments are given, profileId wins and
     * the workspace calls are used.
     */
    private val isProject: Boolean = profileId == null

    /**
     * isProject is set in the initial state so the UI can branch on it before the first fetch
     * finishes.
     */
    private val _uiState = MutableStateFlow(TeamUiState(isProject = isProject))
    val uiState: StateFlow<TeamUiState> = _uiState.asStateFlow()

    init {
        // Property initialisers and init blocks run in declaration order, so entityId and
        // isProject are already set when this first fetch starts.
        load()
    }

    private suspend fun fetchManagers(): ApiResult<ManagersEnvelopeDto> =
        if (isProject) managerRepository.getProjectManagers(entityId)
        else managerRepository.getManagers(entityId)

    /**
     * The returned role list is never read: setRole only branches on Success or Failure.
     */
    private suspend fun updateRole(
        accountId: Long, role: String, set: Boolean,
    ): ApiResult<List<String>> =
        if (isProject) managerRepository.setProjectManagerRole(entityId, accountId, role, set)
        else managerRepository.setManagerRole(entityId, accountId, role, set)

    private suspend fun addMember(accountId: Long, role: String): ApiResult<Unit> =
        if (isProject) managerRepository.addExistingProjectMember(entityId, accountId, role)
        else managerRepository.addExistingMember(entityId, accountId, role)

    private suspend fun removeMember(accountId: Long): ApiResult<Unit> =
        if (isProject) managerRepository.removeProjectManager(entityId, accountId)
        else managerRepository.removeManager(entityId, accountId)

    private suspend fun inviteMember(
        email: String, role: String, name: String?,
    ): ApiResult<Unit> =
        if (isProject) managerRepository.inviteProjectManagerByEmail(entityId, email, role, name)
        else managerRepository.inviteManagerByEmail(entityId, email, role, name)

    fun load() {
        // isLoading is raised and the old error cleared before launching, so the UI shows loading
        // at once. Each call launches its own coroutine, and the last one to finish writes the
        // final state.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            val failure = refresh()
            // refresh returns null on success, so this clears errorMessage then.
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = failure)
        }
    }

    // Shared fetch used by both the initial load and the reconciliation after a failed action.
    // Returns an error message on failure, or null on success.
    private suspend fun refresh(): String? {
        // A failed account fetch is not reported. selfAccountId and limit just become null, which
        // leaves isOwner false.
        val accountResult = accountRepository.getAccount()
        val account = (accountResult as? ApiResult.Success)?.data?.account
        val selfAccountId = account?.account_id
        val limit = account?.limit_team_members

        return when (val result = fetchManagers()) {
            is ApiResult.Success -> {
                val each = result.data.entityMembers
                val other = result.data.otherMembers
                // Owner status is derived from the own entry in the member list.
                val isOwner = each.any { it.account_id == selfAccountId && it.owner }
                // Counts every other member plus each non-owner entity member. For example, 2
                // other members and 3 entity members, one of them the owner, give 4.
                val totalCount = other.size + each.count { !it.owner }
                _uiState.value = _uiState.value.copy(
                    isOwner = isOwner,
                    selfAccountId = selfAccountId,
                    entityMembers = each,
                    otherMembers = other,
                    membersCount = totalCount,
                    membersLimit = limit,
                )
                // Null is the success signal read by load and reconcileAfterFailure.
                null
            }
            is ApiResult.Failure -> result.error.message
        }
    }

    // Re-fetches the list and checks `applied` against it to decide whether the server
    // already reflects the change despite the reported failure. If it does, the error is
    // cleared and onApplied runs; otherwise the original error message is shown.
    private fun reconcileAfterFailure(
        failureMessage: String?,
        applied: (TeamUiState) -> Boolean,
        onApplied: () -> Unit = {},
    ) {
        // Runs in its own coroutine, so the calling action returns before reconciliation ends.
        viewModelScope.launch {
            val refreshError = refresh()
            // applied checks the state that refresh has just written.
            if (refreshError == null && applied(_uiState.value)) {
                _uiState.value = _uiState.value.copy(errorMessage = null)
                onApplied()
            } else {
                // If the refresh itself failed, its own message is dropped and the original
                // failure is shown.
                _uiState.value = _uiState.value.copy(errorMessage = failureMessage)
            }
        }
    }

    /**
     * applied compares role membership with set. After removing a role (set false), the change
     * counts as applied when the member no longer holds that role.
     */
    fun setRole(accountId: Long, role: String, set: Boolean) {
        viewModelScope.launch {
            when (val result = updateRole(accountId, role, set)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> reconcileAfterFailure(
                    failureMessage = result.error.message,
                    applied = { state ->
                        state.entityMembers
                            .any { it.account_id == accountId && it.roles.contains(role) == set }
                    },
                )
            }
        }
    }

    /**
     * The change counts as applied once the account appears among entity members holding the
     * requested role.
     */
    fun addExistingMember(accountId: Long, role: String) {
        viewModelScope.launch {
            when (val result = addMember(accountId, role)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> reconcileAfterFailure(
                    failureMessage = result.error.message,
                    applied = { state ->
                        state.entityMembers
                            .any { it.account_id == accountId && it.roles.contains(role) }
                    },
                )
            }
        }
    }

    /**
     * Unlike the other actions, a failed removal is not reconciled: the error is shown as is.
     */
    fun remove(accountId: Long) {
        viewModelScope.launch {
            when (val result = removeMember(accountId)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value =
                    _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    // "Leave team": the same removal as remove, applied to the own account.
    fun disconnectSelf() {
        // Does nothing until a refresh has learned the own account id.
        val selfId = _uiState.value.selfAccountId ?: return
        remove(selfId)
    }

    // --- Invite sheet ---

    fun openInviteSheet() {
        // Each opening resets the email and sets the role to "manager"; any earlier error is not
        // cleared here.
        _uiState.value = _uiState.value.copy(
            showInviteSheet = true,
            inviteEmail = "",
            inviteRole = "manager",
        )
    }

    fun closeInviteSheet() {
        _uiState.value = _uiState.value.copy(showInviteSheet = false)
    }

    fun onInviteEmailChange(value: String) {
        // Typing clears the error so a stale failure does not stay under the field.
        _uiState.value = _uiState.value.copy(inviteEmail = value, errorMessage = null)
    }

    fun onInviteRoleChange(role: String) {
        _uiState.value = _uiState.value.copy(inviteRole = role)
    }

    fun sendInvite() {
        val email = _uiState.value.inviteEmail.trim()
        val role = _uiState.value.inviteRole
        // Blocks blank emails and repeat taps. isInviting is set before the launch, so a second
        // tap returns here.
        if (email.isBlank() || _uiState.value.isInviting) return
        _uiState.value = _uiState.value.copy(isInviting = true)
        viewModelScope.launch {
            // No name is sent with the invite.
            when (val result = inviteMember(email, role, null)) {
                is ApiResult.Success -> {
                    _uiState.value = _uiState.value.copy(
                        showInviteSheet = false,
                        inviteEmail = "",
                        isInviting = false,
                    )
                    // The sheet is closed first, then the list is reloaded so it can show the new
                    // entry.
                    load()
                }
                is ApiResult.Failure -> {
                    // isInviting is cleared before reconciliation, so the user can retry while the
                    // re-fetch runs.
                    _uiState.value = _uiState.value.copy(isInviting = false)
                    // An invite counts as applied when any entity member's email matches, ignoring
                    // case and role. In that case onApplied closes the sheet, just as on success.
                    reconcileAfterFailure(
                        failureMessage = result.error.message,
                        applied = { state ->
                            state.entityMembers
                                .any { it.email.equals(email, ignoreCase = true) }
                        },
                        onApplied = { _uiState.value = _uiState.value.copy(showInviteSheet = false, inviteEmail = "") },
                    )
                }
            }
        }
    }
}
