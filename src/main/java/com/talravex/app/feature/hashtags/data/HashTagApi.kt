/*
 * Declares the Retrofit endpoints for a profile's hashtags and hashtag groups. Every call is a
 * suspend function whose URL is scoped by the profileId path segment. Listing and group creation
 * return envelope DTOs, while adding and deleting return no value.
 */
package com.talravex.app.feature.hashtags.data

import com.talravex.app.feature.hashtags.data.dto.AddHashtagRequestDto
import com.talravex.app.feature.hashtags.data.dto.CreateHashtagGroupRequestDto
import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryEnvelopeDto
import com.talravex.app.feature.hashtags.data.dto.HashtagsEnvelopeDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface HashTagApi {

    // Hashtags grouped by category
    @GET("profiles/{profileId}/hashtags")
    suspend fun getHashtags(@Path("profileId") profileId: String): HashtagsEnvelopeDto

    /**
     * The body carries the tag text and an optional group id, and nothing is read from the
     * response.
     */
    @POST("profiles/{profileId}/hashtags")
    suspend fun addTag(
        @Path("profileId") profileId: String,
        @Body request: AddHashtagRequestDto,
    )

    @DELETE("profiles/{profileId}/hashtags/{id}")
    suspend fun deleteTag(@Path("profileId") profileId: String, @Path("id") id: Long)

    @POST("profiles/{profileId}/hashtag-groups")
    suspend fun createGroup(
        @Path("profileId") profileId: String,
        @Body request: CreateHashtagGroupRequestDto,
    ): HashtagCategoryEnvelopeDto

    @DELETE("profiles/{profileId}/hashtag-groups/{id}")
    suspend fun deleteGroup(@Path("profileId") profileId: String, @Path("id") id: Long)
}
