/*
 * Fetches profiles and profile groups at the same time, then fills the composer's profile list,
 * folder list and prefilled project id. Only the profile result decides whether the UI state
 * changes. A failed profile load leaves the state exactly as it was.
 */
package com.talravex.app.feature.posts.composer

import com.talravex.app.core.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ComposerViewModelLoadProfiles(
    private val viewModel: ComposerViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both requests start before either is awaited, so they run concurrently as children of
        // the caller's scope.
        val rawDeferred = scope.async { viewModel.profileRepository.getProfiles() }
        val groupsDeferred = scope.async { viewModel.profileGroupRepository.getProfileGroups() }
        // On profile failure the groups request is never awaited, but it keeps running in the
        // scope.
        when (val result = rawDeferred.await()) {
            is ApiResult.Success -> {
                val profiles = result.data
                // A failed groups request becomes an empty folder list rather than blocking the
                // profile update.
                val groups = (groupsDeferred.await() as? ApiResult.Success)?.data.orEmpty()
                // Prefill projectId. Priority:
                // 1. routeProjectId.
                // 2. Linked profile's own project_id.
                // 3. First project_id across selectedProfileIds.
                val prefillProjectId = viewModel.routeProjectId
                    ?: profiles.firstOrNull { it.id == viewModel.profileId }?.project_id
                    ?: viewModel._uiState.value.selectedProfileIds.firstNotNullOfOrNull { id ->
                        profiles.firstOrNull { it.id == id }?.project_id
                    }
                // projectId is always overwritten, even with null. For example, suppose there is
                // no route id, the linked profile has no project_id and no selected profile has
                // one. Then any earlier projectId is cleared.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    allProfiles = profiles,
                    profileFolders = groups,
                    projectId = prefillProjectId,
                )
            }
            is ApiResult.Failure -> Unit
        }
    }
}
