/*
 * Declares the Retrofit HTTP contract for projects and, nested under a project's String id, its
 * planners, planner cells and planner items, which are addressed by Long ids. Retrofit builds the
 * implementation, resolving each relative path against its base URL and filling braces from @Path
 * arguments. Every call suspends, so it must run in a coroutine, and a non-2xx status throws
 * HttpException rather than returning.
 */
package com.talravex.app.feature.projects.data

import com.talravex.app.feature.planner.data.dto.CreatePlannerSettingRequestDto
import com.talravex.app.feature.projects.data.dto.CreateProjectPlannerRequestDto
import com.talravex.app.feature.projects.data.dto.CreateProjectRequestDto
import com.talravex.app.feature.projects.data.dto.ProjectEnvelopeDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannerEnvelopeDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotsEnvelopeDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannersEnvelopeDto
import com.talravex.app.feature.projects.data.dto.ProjectsEnvelopeDto
import com.talravex.app.feature.projects.data.dto.UpdateProjectPlannerRequestDto
import com.talravex.app.feature.projects.data.dto.UpdateProjectRequestDto

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProjectApi {

    @GET("projects")
    suspend fun getProjects(): ProjectsEnvelopeDto

    @GET("projects/{id}")
    suspend fun getProject(@Path("id") id: String): ProjectEnvelopeDto

    @POST("projects")
    suspend fun createProject(@Body request: CreateProjectRequestDto): ProjectEnvelopeDto

    @PUT("projects/{id}")
    suspend fun updateProject(@Path("id") id: String, @Body request: UpdateProjectRequestDto): ProjectEnvelopeDto

    /**
     * Returns Unit, so any response body is ignored, and success is known only by the call
     * completing without an exception.
     */
    @DELETE("projects/{id}")
    suspend fun deleteProject(@Path("id") id: String)

    @GET("projects/{id}/planners")
    suspend fun getPlanners(@Path("id") id: String): ProjectPlannersEnvelopeDto

    @POST("projects/{id}/planners")
    suspend fun createPlanner(@Path("id") id: String, @Body request: CreateProjectPlannerRequestDto): ProjectPlannerEnvelopeDto

    /**
     * Both placeholders must be filled, and the Long plannerId is written into the path as its
     * decimal text: plannerId 42 gives projects/{id}/planners/42.
     */
    @PUT("projects/{id}/planners/{plannerId}")
    suspend fun updatePlanner(@Path("id") id: String, @Path("plannerId") plannerId: Long, @Body request: UpdateProjectPlannerRequestDto): ProjectPlannerEnvelopeDto

    @DELETE("projects/{id}/planners/{plannerId}")
    suspend fun deletePlanner(@Path("id") id: String, @Path("plannerId") plannerId: Long)

    @GET("projects/{id}/planners/{plannerId}/cells")
    suspend fun getPlannerCells(@Path("id") id: String, @Path("plannerId") plannerId: Long): ProjectPlannerSlotsEnvelopeDto

    /**
     * Sends the planner feature's setting request as the body and decodes the reply as a whole
     * planner envelope, not a single item.
     */
    @POST("projects/{id}/planners/{plannerId}/items")
    suspend fun createPlannerItem(@Path("id") id: String, @Path("plannerId") plannerId: Long, @Body request: CreatePlannerSettingRequestDto): ProjectPlannerEnvelopeDto

    @DELETE("projects/{id}/planners/{plannerId}/items/{itemId}")
    suspend fun deletePlannerItem(
        @Path("id") id: String,
        @Path("plannerId") plannerId: Long,
        @Path("itemId") itemId: Long,
    )
}
