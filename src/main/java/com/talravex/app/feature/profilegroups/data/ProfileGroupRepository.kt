/*
 * Routes each profile-group endpoint through safeApiCall with the injected Json and application
 * Context, so every method returns an ApiResult. Methods that yield a group or a list unwrap the
 * response envelope's inner data field on success and pass a Failure through unchanged, while Unit
 * methods return safeApiCall's result as-is. createProfileGroup finishes by calling
 * updateProfileGroup, so changes to the update request also affect creation.
 */
package com.talravex.app.feature.profilegroups.data

import android.content.Context

import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.profilegroups.data.dto.BindProfileGroupRequestDto
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupDto
import com.talravex.app.feature.profilegroups.data.dto.SortProfileGroupRequestDto
import com.talravex.app.feature.profilegroups.data.dto.UnbindProfileGroupRequestDto
import com.talravex.app.feature.profilegroups.data.dto.UpdateProfileGroupRequestDto

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

/**
 * Репозиторий групп профилей: вызывает ProfileGroupApi через safeApiCall
 * и разворачивает ответы-конверты в ProfileGroupDto.
 */
@Singleton
class ProfileGroupRepository @Inject constructor(
    private val profileGroupApi: ProfileGroupApi,
    private val json: Json,
    @ApplicationContext private val context: Context
) {

    /**
     * result.data is the response envelope, and its own data field holds the group list returned
     * to the caller.
     */
    suspend fun getProfileGroups(): ApiResult<List<ProfileGroupDto>> =
        when (val result = safeApiCall(json, context) { profileGroupApi.getProfileGroups() }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }

    /**
     * Создание группы идёт в два шага: `createProfileGroup` создаёт группу,
     * `updateProfileGroup` проставляет выбранные name и color.
     * Второй шаг не запускается, если первый упал или не вернул uuid, —
     * тогда возвращается результат первого шага.
     */
    suspend fun createProfileGroup(
        name: String,
        color: String?
    ): ApiResult<ProfileGroupDto> {
        val draft: ApiResult<ProfileGroupDto> =
            when (val result = safeApiCall(json, context) { profileGroupApi.createProfileGroup() }) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        val uuid = (draft as? ApiResult.Success)?.data?.uuid ?: return draft
        // Only the update's result reaches the caller, so if this call fails, the group created in
        // the first step stays on the server but is not returned.
        return updateProfileGroup(
            uuid = uuid,
            name = name,
            color = color
        )
    }

    /**
     * Arguments left null still go into the DTO as null. For example, updateProfileGroup(uuid,
     * collapsed = true) builds a request with name and color null and collapsed true.
     */
    suspend fun updateProfileGroup(
        uuid: String,
        name: String? = null,
        color: String? = null,
        collapsed: Boolean? = null
    ): ApiResult<ProfileGroupDto> =
        when (val result = safeApiCall(json, context) {
            profileGroupApi.updateProfileGroup(uuid, UpdateProfileGroupRequestDto(name = name, color = color, collapsed = collapsed))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }

    suspend fun deleteProfileGroup(uuid: String): ApiResult<Unit> =
        safeApiCall(json, context) { profileGroupApi.deleteProfileGroup(uuid) }

    /**
     * The Kotlin profileId becomes the DTO's profile_id field, and index falls back to 0 when
     * omitted.
     */
    suspend fun bindProfile(uuid: String, profileId: Long, index: Int = 0): ApiResult<Unit> =
        safeApiCall(json, context) {
            profileGroupApi.bindProfile(uuid, BindProfileGroupRequestDto(profile_id = profileId, index = index))
        }

    suspend fun unbindProfile(profileId: Long): ApiResult<Unit> =
        safeApiCall(json, context) {
            // Unbinding names only the profile id and no group uuid.
            profileGroupApi.unbindProfile(UnbindProfileGroupRequestDto(profile_id = profileId))
        }

    suspend fun sortProfileGroup(uuid: String, index: Int): ApiResult<Unit> =
        safeApiCall(json, context) {
            // Unlike update and delete, the group uuid travels inside the request body together
            // with the target index.
            profileGroupApi.sortProfileGroup(SortProfileGroupRequestDto(uuid = uuid, index = index))
        }
}
