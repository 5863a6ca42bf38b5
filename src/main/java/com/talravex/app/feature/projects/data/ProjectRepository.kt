/*
 * Wraps the project API's calls for projects, their planners, planner cells and planner items,
 * running each one through safeApiCall with the shared Json instance and application context.
 * Read, create and update methods unwrap the response's inner data field on success and hand any
 * Failure back unchanged, so callers get the payload type rather than the response envelope.
 * Delete methods return safeApiCall's result directly as ApiResult<Unit>. The repository keeps no
 * state between calls, so its methods can be called in any order.
 */
package com.talravex.app.feature.projects.data

import android.content.Context
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.planner.data.dto.CreatePlannerSettingRequestDto
import com.talravex.app.feature.projects.data.dto.CreateProjectPlannerRequestDto
import com.talravex.app.feature.projects.data.dto.CreateProjectRequestDto
import com.talravex.app.feature.projects.data.dto.ProjectDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannerDto
import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto
import com.talravex.app.feature.projects.data.dto.UpdateProjectPlannerRequestDto
import com.talravex.app.feature.projects.data.dto.UpdateProjectRequestDto
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt scopes this class as a singleton and injects the application Context, not an activity one,
 * so the repository can hold it for its whole lifetime.
 */
@Singleton
class ProjectRepository @Inject constructor(
    private val projectApi: ProjectApi,
    private val json: Json,
    @ApplicationContext private val context: Context
) {
    suspend fun getProjects(): ApiResult<List<ProjectDto>> {
        // On Success the envelope's data field holds the project list, and the when builds a new
        // Success around that list. A Failure is returned as the same object.
        return when (val result = safeApiCall(json, context) { projectApi.getProjects() }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun getProject(id: String): ApiResult<ProjectDto> {
        return when (val result = safeApiCall(json, context) { projectApi.getProject(id) }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun createProject(name: String, color: String? = null, profileIds: List<Int>? = null): ApiResult<ProjectDto> {
        return when (val result = safeApiCall(json, context) {
            // profileIds goes into the snake_case profile_ids field. An omitted color or
            // profileIds is put into the request as null.
            projectApi.createProject(CreateProjectRequestDto(name = name, color = color, profile_ids = profileIds))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun updateProject(
        id: String,
        name: String? = null,
        color: String? = null,
        approvePublicationType: String? = null,
        approvePublicationDraft: Boolean? = null,
        approvePublicationEditDisabled: Boolean? = null
    ): ApiResult<ProjectDto> {
        // Every optional argument defaults to null. For example, updateProject(id, name = "A")
        // builds a request with name "A" and null in the other four fields.
        return when (val result = safeApiCall(json, context) {
            projectApi.updateProject(
                id,
                UpdateProjectRequestDto(
                    name = name,
                    color = color,
                    approve_publication_type = approvePublicationType,
                    approve_publication_draft = approvePublicationDraft,
                    approve_publication_edit_disabled = approvePublicationEditDisabled
                )
            )
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun deleteProject(id: String): ApiResult<Unit> {
        // There is nothing to unwrap here, so the API call's result comes back as the
        // ApiResult<Unit> as it is.
        return safeApiCall(json, context) { projectApi.deleteProject(id) }
    }

    suspend fun getPlanners(projectId: String): ApiResult<List<ProjectPlannerDto>> {
        return when (val result = safeApiCall(json, context) { projectApi.getPlanners(projectId) }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun createPlanner(projectId: String, name: String, color: String? = null): ApiResult<ProjectPlannerDto> {
        return when (val result = safeApiCall(json, context) {
            // The planner is created under the given projectId, and color may be left null.
            projectApi.createPlanner(projectId, CreateProjectPlannerRequestDto(name = name, color = color))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun updatePlanner(
        projectId: String,
        plannerId: Long,
        name: String? = null,
        color: String? = null
    ): ApiResult<ProjectPlannerDto> {
        // projectId is a String but plannerId is a Long, and both are passed to the path arguments
        // unchanged. Only name and color can be changed.
        return when (val result = safeApiCall(json, context) {
            projectApi.updatePlanner(projectId, plannerId, UpdateProjectPlannerRequestDto(name = name, color = color))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun deletePlanner(projectId: String, plannerId: Long): ApiResult<Unit> {
        // Like deleteProject, this returns safeApiCall's result without unwrapping it.
        return safeApiCall(json, context) { projectApi.deletePlanner(projectId, plannerId) }
    }

    suspend fun getPlannerCells(projectId: String, plannerId: Long): ApiResult<List<ProjectPlannerSlotDto>> {
        // The unwrapped payload is the planner's list of slot DTOs.
        return when (val result = safeApiCall(json, context) { projectApi.getPlannerCells(projectId, plannerId) }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun createPlannerItem(
        projectId: String, plannerId: Long, time: String, weekdays: List<Int>
    ): ApiResult<ProjectPlannerDto> {
        return when (val result = safeApiCall(json, context) {
            // time and weekdays go by position into the planner feature's setting request. The
            // success payload is typed as a ProjectPlannerDto, not as an item type.
            projectApi.createPlannerItem(projectId, plannerId, CreatePlannerSettingRequestDto(time, weekdays))
        }) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    suspend fun deletePlannerItem(projectId: String, plannerId: Long, itemId: Long): ApiResult<Unit> {
        // itemId names an item inside plannerId, which sits under projectId, and all three are
        // forwarded unchanged.
        return safeApiCall(json, context) { projectApi.deletePlannerItem(projectId, plannerId, itemId) }
    }
}
