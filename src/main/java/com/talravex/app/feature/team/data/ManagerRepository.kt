/*
 * Manages who can act on a profile or a project by sending manager requests through ManagerApi:
 * listing managers, inviting them by email or account id, removing them, setting roles and
 * toggling notifications. Each method runs its API call inside safeApiCall with the shared Json
 * and application Context and returns an ApiResult. Reads unwrap the response envelope's inner
 * data and pass failures on unchanged. Writes drop the response body and report only success or
 * failure. The class holds no mutable state, so its calls need no particular order.
 */
package com.talravex.app.feature.team.data

import android.content.Context
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.team.data.dto.InviteManagerRequestDto
import com.talravex.app.feature.team.data.dto.ManagersEnvelopeDto
import com.talravex.app.feature.team.data.dto.SetManagerRoleRequestDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * One shared instance for the app; managerApi is internal rather than private, so other code in
 * the module can reach the raw API.
 */
@Singleton
class ManagerRepository @Inject constructor(
    internal val managerApi: ManagerApi,
    private val json: Json,
    @ApplicationContext private val context: Context,
) {

    // ── Profile-level ──

    suspend fun getManagers(profileId: String): ApiResult<ManagersEnvelopeDto> =
        when (val result = safeApiCall(json, context) { managerApi.getManagers(profileId) }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }

    suspend fun inviteManagerByEmail(
        profileId: String,
        email: String,
        role: String,
        name: String?,
    ): ApiResult<Unit> =
        safeApiCall(json, context) {
            managerApi.inviteManager(profileId, InviteManagerRequestDto(email = email, role = role, name = name))
            // Ending the block with Unit makes the block's result Unit, so the return type stays
            // ApiResult<Unit> whatever inviteManager returns.
            Unit
        }

    suspend fun addExistingMember(
        profileId: String,
        accountId: Long,
        role: String,
    ): ApiResult<Unit> =
        safeApiCall(json, context) {
            // Uses the same invite endpoint as the email path but identifies the person by
            // account_id, with no email or name passed.
            managerApi.inviteManager(profileId, InviteManagerRequestDto(account_id = accountId, role = role))
            Unit
        }

    suspend fun removeManager(profileId: String, accountId: Long): ApiResult<Unit> =
        safeApiCall(json, context) {
            managerApi.removeManager(profileId, accountId)
            Unit
        }

    suspend fun setManagerRole(
        profileId: String,
        accountId: Long,
        role: String,
        set: Boolean,
    ): ApiResult<List<String>> =
        when (val result = safeApiCall(json, context) {
            // The set flag is sent in the request body; on success only the roles list from the
            // response is returned.
            managerApi.setManagerRole(profileId, accountId, SetManagerRoleRequestDto(role = role, set = set))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data.roles)
            is ApiResult.Failure -> result
        }

    suspend fun setNotifications(
        profileId: String,
        accountId: Long,
        enabled: Boolean,
    ): ApiResult<Unit> =
        safeApiCall(json, context) {
            // Unlike setManagerRole, enabled picks between two separate endpoints rather than
            // being sent as a field.
            if (enabled) managerApi.enableNotifications(profileId, accountId)
            else managerApi.disableNotifications(profileId, accountId)
            Unit
        }

    // ── Project-level ──

    suspend fun getProjectManagers(projectId: String): ApiResult<ManagersEnvelopeDto> =
        when (val result = safeApiCall(json, context) { managerApi.getProjectManagers(projectId) }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }

    /**
     * Mirrors inviteManagerByEmail for a project, using the same request DTO on the project invite
     * endpoint.
     */
    suspend fun inviteProjectManagerByEmail(
        projectId: String,
        email: String,
        role: String,
        name: String?,
    ): ApiResult<Unit> =
        safeApiCall(json, context) {
            managerApi.inviteProjectManager(projectId, InviteManagerRequestDto(email = email, role = role, name = name))
            Unit
        }

    suspend fun addExistingProjectMember(
        projectId: String,
        accountId: Long,
        role: String,
    ): ApiResult<Unit> =
        safeApiCall(json, context) {
            managerApi.inviteProjectManager(projectId, InviteManagerRequestDto(account_id = accountId, role = role))
            Unit
        }

    suspend fun removeProjectManager(projectId: String, accountId: Long): ApiResult<Unit> =
        safeApiCall(json, context) {
            managerApi.removeProjectManager(projectId, accountId)
            Unit
        }

    suspend fun setProjectManagerRole(
        projectId: String,
        accountId: Long,
        role: String,
        set: Boolean,
    ): ApiResult<List<String>> =
        when (val result = safeApiCall(json, context) {
            // Mirrors setManagerRole for a project; a Failure is passed back unchanged.
            managerApi.setProjectManagerRole(projectId, accountId, SetManagerRoleRequestDto(role = role, set = set))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data.roles)
            is ApiResult.Failure -> result
        }
}
