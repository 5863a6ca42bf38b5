/*
 * Declares Retrofit endpoints that list, invite, change the role of and remove managers, in two
 * parallel sets: one keyed by a profile id and one by a project id. Both sets share the same
 * request and response DTOs. Notification toggles exist only at profile level. Retrofit suspend
 * functions throw on a non-2xx response instead of returning a value.
 */
package com.talravex.app.feature.team.data

import com.talravex.app.feature.team.data.dto.InviteManagerRequestDto
import com.talravex.app.feature.team.data.dto.ManagersResponseDto
import com.talravex.app.feature.team.data.dto.SetManagerRoleRequestDto
import com.talravex.app.feature.team.data.dto.SetManagerRoleResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Manager management API at the profile level (`/profiles/{profileId}/...`)
 * and at the project level (`/projects/{projectId}/managers`).
 */
interface ManagerApi {
    /**
     * The project list below returns the same ManagersResponseDto.
     */
    @GET("profiles/{profileId}/managers")
    suspend fun getManagers(
        @Path("profileId") profileId: String,
    ): ManagersResponseDto

    /**
     * With no return type, the response body is ignored, and success means only that the call
     * returned without throwing.
     */
    @POST("profiles/{profileId}/managers")
    suspend fun inviteManager(
        @Path("profileId") profileId: String,
        @Body request: InviteManagerRequestDto,
    )

    /**
     * The id segment carries an account id as a Long, not the profile id.
     */
    @PUT("profiles/{profileId}/managers/{id}")
    suspend fun setManagerRole(
        @Path("profileId") profileId: String,
        @Path("id") accountId: Long,
        @Body request: SetManagerRoleRequestDto,
    ): SetManagerRoleResponseDto

    @DELETE("profiles/{profileId}/managers/{id}")
    suspend fun removeManager(
        @Path("profileId") profileId: String,
        @Path("id") accountId: Long,
    )

    /**
     * Notifications are turned off with DELETE and on with POST on the same path, so the HTTP verb
     * alone picks the new state.
     */
    @DELETE("profiles/{profileId}/notifications/{accountId}")
    suspend fun disableNotifications(
        @Path("profileId") profileId: String,
        @Path("accountId") accountId: Long,
    )

    @POST("profiles/{profileId}/notifications/{accountId}")
    suspend fun enableNotifications(
        @Path("profileId") profileId: String,
        @Path("accountId") accountId: Long,
    )

    /**
     * Mirrors getManagers, with a project id in place of the profile id.
     */
    @GET("projects/{projectId}/managers")
    suspend fun getProjectManagers(
        @Path("projectId") projectId: String,
    ): ManagersResponseDto

    @POST("projects/{projectId}/managers")
    suspend fun inviteProjectManager(
        @Path("projectId") projectId: String,
        @Body request: InviteManagerRequestDto,
    )

    @PUT("projects/{projectId}/managers/{id}")
    suspend fun setProjectManagerRole(
        @Path("projectId") projectId: String,
        @Path("id") accountId: Long,
        @Body request: SetManagerRoleRequestDto,
    ): SetManagerRoleResponseDto

    @DELETE("projects/{projectId}/managers/{id}")
    suspend fun removeProjectManager(
        @Path("projectId") projectId: String,
        @Path("id") accountId: Long,
    )
}
