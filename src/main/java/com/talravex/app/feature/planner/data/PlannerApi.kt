/*
 * Declares the Retrofit endpoints for one profile's planner: reading open slots, and reading,
 * creating and deleting planner settings. PlannerRepository calls each of them and wraps the
 * result in ApiResult. Each call is a suspend function, so a non-2xx reply arrives as an
 * HttpException, not as a return value.
 */
package com.talravex.app.feature.planner.data

import com.talravex.app.feature.planner.data.dto.CreatePlannerSettingRequestDto
import com.talravex.app.feature.planner.data.dto.PlannerSettingsEnvelopeDto
import com.talravex.app.feature.planner.data.dto.PlannerSlotsEnvelopeDto

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PlannerApi {
    @GET("profiles/{profileId}/planners")
    suspend fun getOpenSlots(@Path("profileId") profileId: String): PlannerSlotsEnvelopeDto

    @GET("profiles/{profileId}/planner-settings")
    suspend fun getSettings(@Path("profileId") profileId: String): PlannerSettingsEnvelopeDto

    /**
     * Returns the same envelope type as the GET, so the repository can hand back the settings list
     * taken from this response.
     */
    @POST("profiles/{profileId}/planner-settings")
    suspend fun createSettings(
        @Path("profileId") profileId: String,
        @Body request: CreatePlannerSettingRequestDto,
    ): PlannerSettingsEnvelopeDto

    @DELETE("profiles/{profileId}/planner-settings")
    suspend fun deleteAllSettings(@Path("profileId") profileId: String)

    @DELETE("profiles/{profileId}/planner-settings/{id}")
    suspend fun deleteSetting(
        @Path("profileId") profileId: String,
        @Path("id") id: Long,
    )
}
