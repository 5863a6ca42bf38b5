/*
 * Retrofit declarations for the profile-groups endpoints: list, create, update, delete, bind and
 * unbind profiles, and reorder. Every function is suspend, so it must be called from a coroutine.
 * Only list, create and update return envelope DTOs. Delete, bind, unbind and sort return Unit, so
 * success shows only as the call completing without throwing.
 */
package com.talravex.app.feature.profilegroups.data

import com.talravex.app.feature.profilegroups.data.dto.BindProfileGroupRequestDto
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupEnvelopeDto
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupsEnvelopeDto
import com.talravex.app.feature.profilegroups.data.dto.SortProfileGroupRequestDto
import com.talravex.app.feature.profilegroups.data.dto.UnbindProfileGroupRequestDto
import com.talravex.app.feature.profilegroups.data.dto.UpdateProfileGroupRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileGroupApi {
    @GET("profile-groups")
    suspend fun getProfileGroups(): ProfileGroupsEnvelopeDto

    /**
     * No request body is sent, so the server alone decides the new group's starting fields.
     */
    @POST("profile-groups")
    suspend fun createProfileGroup(): ProfileGroupEnvelopeDto

    @PUT("profile-groups/{uuid}")
    suspend fun updateProfileGroup(
        @Path("uuid") uuid: String,
        @Body request: UpdateProfileGroupRequestDto,
    ): ProfileGroupEnvelopeDto

    @DELETE("profile-groups/{uuid}")
    suspend fun deleteProfileGroup(@Path("uuid") uuid: String)

    @POST("profile-groups/{uuid}/bind")
    suspend fun bindProfile(
        @Path("uuid") uuid: String,
        @Body request: BindProfileGroupRequestDto,
    )

    /**
     * Unlike bind, no group uuid goes in the path, so everything the server needs must travel in
     * UnbindProfileGroupRequestDto.
     */
    @POST("profile-groups/unbind")
    suspend fun unbindProfile(@Body request: UnbindProfileGroupRequestDto)

    @POST("profile-groups/sorting")
    suspend fun sortProfileGroup(@Body request: SortProfileGroupRequestDto)
}
