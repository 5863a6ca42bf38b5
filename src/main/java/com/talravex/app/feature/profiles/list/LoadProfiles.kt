package com.talravex.app.feature.profiles.list

import com.talravex.app.core.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadProfiles(model: ProfilesViewModel) {
    // Параллельно: профили, проекты, папки и аккаунт. Ошибка проектов или
    // папок не блокирует основную сетку — вместо них берутся пустые списки.
    val profilesDeferred = async { model.repository.profiles() }
    val projectsDeferred = async {
        model.projectsRepository.sidebar()
    }
    val foldersDeferred = async { model.foldersRepository.list() }
    val accountDeferred = async { model.accountRepository.overview() }
    // Awaited first so both branches read the updated lastAccount for accountId and trialBanner; a
    // success with a null account keeps the previous one.
    when (val overview = accountDeferred.await()) {
        is ApiResult.Success -> model.lastAccount = overview.data.account ?: model.lastAccount
        is ApiResult.Failure -> Unit // аккаунт остаётся прежним
    }
    when (val result = profilesDeferred.await()) {
        is ApiResult.Success -> {
            val projects = (projectsDeferred.await() as? ApiResult.Success)?.data ?: emptyList()
            val folders = (foldersDeferred.await() as? ApiResult.Success)?.data ?: emptyList()
            val sections = model.buildSections(
                profiles = result.data,
                projects = projects,
                folders = folders,
                previousSections = model._uiState.value.sections,
            )
            // A successful load also clears any earlier error.
            model._uiState.value = model._uiState.value.copy(
                isLoading = false,
                isRefreshing = false,
                accountId = model.lastAccount?.account_id,
                trialBanner = model.resolveTrialBanner(),
                sections = sections,
                error = null,
            )
        }
        is ApiResult.Failure -> {
            // Sections are not copied over, so the previous grid stays visible alongside the
            // error.
            model._uiState.value = model._uiState.value.copy(
                isLoading = false,
                isRefreshing = false,
                error = result.error.message,
                accountId = model.lastAccount?.account_id,
                trialBanner = model.resolveTrialBanner(),
            )
        }
    }
}
