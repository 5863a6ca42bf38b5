/*
 * Retrofit declarations for the profile endpoints: listing, lookup by an omnipub object id,
 * project change, deletion, sorting and approval settings. Each path is relative to the Retrofit
 * base URL. Each call is a suspend function, and a non-2xx response is thrown as an exception
 * rather than returned.
 */
package com.talravex.app.feature.profiles.data

import com.talravex.app.feature.profiles.data.dto.ProfileEnvelopeDto
import com.talravex.app.feature.profiles.data.dto.ProfileSortRequestDto
import com.talravex.app.feature.profiles.data.dto.ProfilesEnvelopeDto
import com.talravex.app.feature.profiles.data.dto.ResolveProfileEnvelopeDto
import com.talravex.app.feature.profiles.data.dto.UpdateApprovalSettingsRequestDto
import com.talravex.app.feature.profiles.data.dto.UpdateProfileProjectRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Контур «Мои профили» — список подключённых сетей и управление ими.
 */
interface ProfileApi {

    @GET("profiles")
    suspend fun getProfiles(): ProfilesEnvelopeDto

    /**
     * Retrofit URL-encodes the id and sends it as the omnipub_object_id query parameter.
     */
    @GET("profiles/resolve")
    suspend fun resolveByOmnipubObjectId(
        @Query("omnipub_object_id") omnipubObjectId: String,
    ): ResolveProfileEnvelopeDto

    /**
     * Only the project is changed here, and the updated profile comes back in the envelope.
     */
    @PUT("profiles/{id}/project")
    suspend fun updateProject(
        @Path("id") profileId: String,
        @Body request: UpdateProfileProjectRequestDto,
    ): ProfileEnvelopeDto

    /**
     * Without a return type the body is ignored, so success means only that no exception was
     * thrown.
     */
    @DELETE("profiles/{id}")
    suspend fun deleteProfile(@Path("id") profileId: String)

    /**
     * No profile id is in the path, so the request body carries the sorting data.
     */
    @POST("profiles/settings/sorting")
    suspend fun sortProfile(@Body request: ProfileSortRequestDto)

    /**
     * Uses the bare profiles/{id} path, unlike updateProject's /project suffix.
     */
    @PUT("profiles/{id}")
    suspend fun updateApprovalSettings(
        @Path("id") profileId: String,
        @Body request: UpdateApprovalSettingsRequestDto,
    ): ProfileEnvelopeDto
}
