/*
 * Exposes the profile endpoints of ProfileApi as suspend calls that each return an ApiResult.
 * Every call goes through safeApiCall with the injected Json and Context. Calls that return data
 * unwrap the inner data of the response on success and pass a Failure through unchanged. Calls
 * that only change state drop the response body and return Unit. No state is held between calls.
 */
package com.talravex.app.feature.profiles.data

import android.content.Context
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.profiles.data.dto.ProfileSortRequestDto
import com.talravex.app.feature.profiles.data.dto.ResolveProfileDto
import com.talravex.app.feature.profiles.data.dto.UpdateApprovalSettingsRequestDto
import com.talravex.app.feature.profiles.data.dto.UpdateProfileProjectRequestDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class ProfileRepository @Inject constructor(
  private val profileApi: ProfileApi,
  private val json: Json,
  @ApplicationContext private val context: Context,
) {
  /**
   * On success the response's own data property is unwrapped, so callers get the profile list
   * rather than the response wrapper. The Failure keeps its original type and is returned as is.
   */
  suspend fun getProfiles(): ApiResult<List<ProfileDto>> =
    safeApiCall(json, context) { profileApi.getProfiles() }.let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(result.data.data)
        is ApiResult.Failure -> result
      }
    }

  suspend fun sortProfile(profileId: Long, newIndex: Int): ApiResult<Unit> =
    safeApiCall(json, context) {
      profileApi.sortProfile(ProfileSortRequestDto(profile_id = profileId, new_index = newIndex))
      // The trailing Unit makes the lambda yield Unit whatever sortProfile returns, which matches
      // ApiResult<Unit>.
      Unit
    }

  suspend fun deleteProfile(profileId: String): ApiResult<Unit> =
    safeApiCall(json, context) {
      profileApi.deleteProfile(profileId)
      Unit
    }

  suspend fun resolveByOmnipubObjectId(omnipubObjectId: String): ApiResult<ResolveProfileDto> =
    safeApiCall(json, context) {
      profileApi.resolveByOmnipubObjectId(omnipubObjectId)
    }.let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(result.data.data)
        is ApiResult.Failure -> result
      }
    }

  /**
   * A null projectId is not checked here and is placed into the request DTO as null.
   */
  suspend fun moveToProject(profileId: String, projectId: Int?): ApiResult<ProfileDto> =
    safeApiCall(json, context) {
      profileApi.updateProject(
        profileId = profileId,
        request = UpdateProfileProjectRequestDto(projectId = projectId)
      )
    }.let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(result.data.data)
        is ApiResult.Failure -> result
      }
    }

  /**
   * Any approval parameter the caller leaves out reaches UpdateApprovalSettingsRequestDto as null.
   * The unwrapping afterwards works the same way as in getProfiles.
   */
  suspend fun updateApprovalSettings(
    profileId: String,
    approvePublicationType: String? = null,
    approvePublicationDraft: Boolean? = null,
    approvePublicationEditDisabled: Boolean? = null,
  ): ApiResult<ProfileDto> =
    safeApiCall(json, context) {
      profileApi.updateApprovalSettings(
        profileId,
        UpdateApprovalSettingsRequestDto(
          approve_publication_type = approvePublicationType,
          approve_publication_draft = approvePublicationDraft,
          approve_publication_edit_disabled = approvePublicationEditDisabled,
        )
      )
    }.let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(result.data.data)
        is ApiResult.Failure -> result
      }
    }
}
