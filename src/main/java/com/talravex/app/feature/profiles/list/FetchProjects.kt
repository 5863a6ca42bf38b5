/*
 * Passes through the project repository's ApiResult; being private, only this file can call it.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.projects.data.dto.ProjectDto

private suspend fun ProfilesViewModel.fetchProjects(): ApiResult<List<ProjectDto>> = projectRepository.getProjects()
