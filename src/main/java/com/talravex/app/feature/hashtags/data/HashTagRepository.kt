/*
 * Wraps every HashTagApi call in safeApiCall, passing it the shared Json instance and the
 * application context, so callers get an ApiResult instead of the raw response. For the two calls
 * that return an envelope, a Success is rebuilt around the envelope's inner data and a Failure is
 * returned unchanged. The other calls keep their Unit result.
 */
package com.talravex.app.feature.hashtags.data

import android.content.Context
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.hashtags.data.dto.AddHashtagRequestDto
import com.talravex.app.feature.hashtags.data.dto.CreateHashtagGroupRequestDto
import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class HashTagRepository @Inject constructor(
    private val hashTagApi: HashTagApi,
    private val json: Json,
    @ApplicationContext private val context: Context,
) {
    suspend fun getHashtags(profileId: String): ApiResult<List<HashtagCategoryDto>> =
        safeApiCall(json, context) { hashTagApi.getHashtags(profileId) }
            .let { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.data.data)
                    is ApiResult.Failure -> result
                }
            }

    /**
     * groupId is forwarded as is into group_id, so a null groupId is sent as a null group_id.
     */
    suspend fun addTag(profileId: String, tag: String, groupId: Long?): ApiResult<Unit> =
        safeApiCall(json, context) {
            hashTagApi.addTag(profileId, AddHashtagRequestDto(tag = tag, group_id = groupId))
        }

    suspend fun deleteTag(profileId: String, id: Long): ApiResult<Unit> =
        safeApiCall(json, context) { hashTagApi.deleteTag(profileId, id) }

    /**
     * Unwraps the created group from its envelope, so callers receive the HashtagCategoryDto
     * directly.
     */
    suspend fun createGroup(profileId: String, title: String): ApiResult<HashtagCategoryDto> =
        safeApiCall(json, context) {
            hashTagApi.createGroup(profileId, CreateHashtagGroupRequestDto(title = title))
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        }

    /**
     * The group id goes only into the URL path, and nothing is parsed from the response.
     */
    suspend fun deleteGroup(profileId: String, id: Long): ApiResult<Unit> =
        safeApiCall(json, context) { hashTagApi.deleteGroup(profileId, id) }
}
