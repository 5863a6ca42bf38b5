/*
 * Builds the profiles screen state from four repository requests that run at the same time in the
 * caller's scope. The account result is applied first. On profile success, the profiles, projects
 * and folders are turned into sections and a new UI state is published. On profile failure, only
 * the loading, error and account fields change.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.core.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadProfiles(model: ProfilesViewModel) {
    // Параллельно: профили, проекты, папки и аккаунт. Ошибка проектов или
    // папок не блокирует основную сетку — вместо них берутся пустые списки.
    val profilesDeferred = async { model.profileRepository.getProfiles() }
    val projectsDeferred = async {
        model.projectRepository.getProjects()
    }
    val foldersDeferred = async { model.profileGroupRepository.getProfileGroups() }
    val accountDeferred = async { model.accountRepository.getAccount() }
    // The account is awaited before the profiles so that lastAccount is current when
    // currentAccountId is read below. A success with a null account keeps the previous one.
    when (val overview = accountDeferred.await()) {
        is ApiResult.Success -> model.lastAccount = overview.data.account ?: model.lastAccount
        is ApiResult.Failure -> Unit // аккаунт остаётся прежним
    }
    when (val result = profilesDeferred.await()) {
        is ApiResult.Success -> {
            val projects = (projectsDeferred.await() as? ApiResult.Success)?.data ?: emptyList()
            val folders = (foldersDeferred.await() as? ApiResult.Success)?.data ?: emptyList()
            // The sections on screen before this load are passed as previousSections.
            val sections = model.buildSections(
                profiles = result.data,
                projects = projects,
                folders = folders,
                previousSections = model._uiState.value.sections,
            )
            // Every successful load turns reorder mode off and clears any earlier error.
            model._uiState.value = model._uiState.value.copy(
                isLoading = false,
                isRefreshing = false,
                currentAccountId = model.lastAccount?.account_id,
                trialBannerDaysLeft = model.resolveTrialBanner(),
                sections = sections,
                isReorderMode = false,
                errorMessage = null,
            )
        }
        is ApiResult.Failure -> {
            // The previous sections and reorder mode stay as they were, because copy leaves them
            // untouched.
            model._uiState.value = model._uiState.value.copy(
                isLoading = false,
                isRefreshing = false,
                errorMessage = result.error.message,
                currentAccountId = model.lastAccount?.account_id,
                trialBannerDaysLeft = model.resolveTrialBanner(),
            )
        }
    }
}
