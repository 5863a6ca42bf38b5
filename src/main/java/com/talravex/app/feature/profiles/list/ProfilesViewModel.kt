package com.talravex.app.feature.profiles.list

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.designsystem.components.TrialBannerPolicy
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.account.data.AccountRepository
import com.talravex.app.feature.account.data.dto.AccountDto
import com.talravex.app.feature.profilegroups.data.ProfileGroupRepository
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupDto
import com.talravex.app.feature.profiles.connect.ConnectProfileLauncher
import com.talravex.app.feature.profiles.connect.ProfileConnectionEvents
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.projects.data.ProjectRepository
import com.talravex.app.feature.projects.data.dto.ProjectDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfilesViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository,
    internal val projectRepository: ProjectRepository,
    internal val profileGroupRepository: ProfileGroupRepository,
    internal val accountRepository: AccountRepository,
    private val settingsDataStore: SettingsDataStore,
    private val connectProfileLauncher: ConnectProfileLauncher,
    private val profileConnectionEvents: ProfileConnectionEvents,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(ProfilesUiState())
    val uiState: StateFlow<ProfilesUiState> = _uiState.asStateFlow()

    /** Последний успешно загруженный аккаунт — для решения про триал-баннер, в т.ч. после Dismiss. */
    internal var lastAccount: AccountDto? = null

    init {
        load()
        // После подключения нового профиля — перезагрузить список.
        viewModelScope.launch {
            // Reloads on every connected-profile event for as long as viewModelScope lives.
            profileConnectionEvents.profileConnected.collect {
                load()
            }
        }
    }

    fun load() {
        load(soft = false)
    }

    /**
     * Pull-to-refresh: если профили уже есть, показывает [ProfilesUiState.isRefreshing]
     * вместо [ProfilesUiState.isLoading]; экспанды секций сохраняются.
     */
    fun refresh() {
        load(soft = true)
    }

    /**
     * Per-account dismiss: пользователь закрыл триал-баннер.
     * Persist'им сразу — следующая перезагрузка не покажет баннер для этого же аккаунта.
     * Для другого аккаунта решение читается отдельно (см. [SettingsDataStore]).
     */
    fun dismissTrialBanner() {
        // Ignored until an account with an id has loaded.
        val account = lastAccount ?: return
        val id = account.account_id ?: return
        viewModelScope.launch {
            settingsDataStore.setTrialBannerDismissed(id, System.currentTimeMillis())
            // The banner is hidden only after the dismissal is stored.
            _uiState.value = _uiState.value.copy(trialBannerDaysLeft = null)
        }
    }

    /**
     * Вставляет dismiss-проверку поверх [TrialBannerPolicy].
     * Возвращает дни осталось или null, если баннер скрыт — по триалу, по finishPlan,
     * или потому что владелец аккаунта уже закрыл его локально.
     */
    internal suspend fun resolveTrialBanner(): Int? {
        // No banner until an account has loaded once.
        val account = lastAccount ?: return null
        // Stored values of zero or less count as "never dismissed".
        val dismissedAt = settingsDataStore.getTrialBannerDismissedAtMs()?.takeIf { it > 0L }
        val dismissedAccountId = settingsDataStore.getTrialBannerDismissedAccountId()?.takeIf { it > 0L }
        return TrialBannerPolicy.daysLeftIfVisible(
            isTrial = account.is_trial == true,
            finishPlanIso = account.finish_plan,
            accountId = account.account_id,
            dismissedAtMillis = dismissedAt,
            dismissedAccountId = dismissedAccountId,
        )
    }

    private fun load(soft: Boolean) {
        // A soft refresh only shows isRefreshing when profiles are already shown. Otherwise it
        // falls back to the full loading state.
        // The error of an action that reloads is kept until the load ends, so it can be shown.
        val alreadyHasData = _uiState.value.hasProfiles
        if (soft && alreadyHasData) {
            _uiState.value = _uiState.value.copy(isLoading = false, isRefreshing = true)
        } else {
            _uiState.value = _uiState.value.copy(isLoading = true, isRefreshing = false)
        }
        // Earlier loads are not cancelled. Whichever finishes last writes the state.
        viewModelScope.launch { loadProfiles(this@ProfilesViewModel) }
    }

    internal fun buildSections(
        profiles: List<ProfileDto>,
        projects: List<ProjectDto>,
        folders: List<ProfileGroupDto>,
        previousSections: List<ProfileSection>,
    ): List<ProfileSection> {
        val projectProfiles = profiles.groupBy { it.project_id }
        val profileById = profiles.associateBy { it.id }

        // Folder contents follow item position. Items whose entityId matches no loaded profile are
        // dropped. Profiles that belong to a project are never shown in a folder.
        val tabProfiles = folders.associate { tab ->
            tab.uuid to tab.items
                .sortedBy { it.sort }
                .mapNotNull { item -> profileById[item.entityId] }
                .filter { it.project_id == null }
        }
        // Profiles shown in any folder are left out of the unassigned section.
        val folderedIds = tabProfiles.values.flatten().map { it.id }.toSet()

        // Keeps a section's expanded flag across reloads by matching on kind. New sections take
        // the default.
        fun expandedFor(kind: SectionKind, default: Boolean): Boolean =
            previousSections.find { it.kind == kind }?.expanded ?: default

        val projectSections = projects.map { project ->
            ProfileSection(
                kind = SectionKind.Project(project.projectId),
                name = project.name,
                color = project.color,
                profiles = projectProfiles[project.projectId] ?: emptyList(),
                // Проекты — развёрнуты по умолчанию.
                expanded = expandedFor(SectionKind.Project(project.projectId), default = true),
            )
        }

        val folderSections = folders.map { tab ->
            ProfileSection(
                kind = SectionKind.Folder(tab.uuid),
                name = tab.name,
                color = tab.color,
                profiles = tabProfiles[tab.uuid] ?: emptyList(),
                // По умолчанию свёрнутость берём из серверного collapsed.
                expanded = expandedFor(SectionKind.Folder(tab.uuid), default = !tab.collapsed),
            )
        }

        // The unassigned section always has kind null and is always last, even when empty.
        // reorderLocalInSection and settleSectionReorder find it by passing kind null.
        val unassigned = ProfileSection(
            kind = null,
            name = "",
            profiles = (projectProfiles[null] ?: emptyList()).filterNot { it.id in folderedIds },
        )

        // This order, projects then folders then unassigned, is the display order.
        return projectSections + folderSections + unassigned
    }

    /**
     * «Connect New Profile» из AppBar. Делегирует подключение [ConnectProfileLauncher];
     * контекст нужен для его запуска.
     */
    fun connectNewProfile(context: Context) {
        connectProfileLauncher.launch(context)
    }

    fun setReorderMode(enabled: Boolean) {
        _uiState.value = _uiState.value.copy(isReorderMode = enabled)
    }

    /** Сворачивает/разворачивает секцию. Для папок дополнительно сохраняет state бэком. */
    fun toggleSectionExpanded(kind: SectionKind) {
        val sections = _uiState.value.sections
        val updated = sections.map { section ->
            if (section.kind == kind) section.copy(expanded = !section.expanded) else section
        }
        _uiState.value = _uiState.value.copy(sections = updated)

        // Only folder expansion is sent to the backend. Project expansion lives only in memory and
        // survives reloads through expandedFor.
        if (kind is SectionKind.Folder) {
            // Бэкенду передаём collapsed = !expanded (= новое свёрнутое состояние).
            val newExpanded = updated.find { it.kind == kind }?.expanded ?: return
            viewModelScope.launch {
                profileGroupRepository.updateProfileGroup(kind.uuid, collapsed = !newExpanded)
            }
        }
    }

    fun reorderLocalInSection(kind: SectionKind?, fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) return
        val section = _uiState.value.sections.find { it.kind == kind } ?: return
        val currentList = section.profiles.toMutableList()
        // Out-of-range indices are ignored. toIndex counts positions after removal. For example,
        // [A,B,C] moved from 0 to 2 gives [B,C,A].
        if (fromIndex < 0 || fromIndex >= currentList.size || toIndex < 0 || toIndex >= currentList.size) return
        val moved = currentList.removeAt(fromIndex)
        currentList.add(toIndex, moved)
        val updated = _uiState.value.sections.map {
            if (it.kind == kind) it.copy(profiles = currentList) else it
        }
        _uiState.value = _uiState.value.copy(sections = updated)
    }

    /**
     * Дропнули карточку внутри секции. Локально сдвигаем список (моментально для UI),
     * затем отправляем новый индекс в flat-list всех профилей.
     */
    fun settleSectionReorder(kind: SectionKind?, fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) return
        val section = _uiState.value.sections.find { it.kind == kind } ?: return
        // The profile is read before the local move, because the move changes what sits at
        // fromIndex.
        val moving = section.profiles.getOrNull(fromIndex) ?: return
        val profileId = moving.id ?: return
        // Локально сдвигаем секцию для визуального отклика.
        reorderLocalInSection(kind, fromIndex, toIndex)
        // Бэку отдаём индекс в [ProfilesUiState.flatProfilesInDisplayOrder].
        commitReorder(profileId)
    }

    /**
     * Пользователь закончил перетаскивание [profileId] внутри своей секции.
     * Считаем текущий индекс в [ProfilesUiState.flatProfilesInDisplayOrder]
     * (см. [com.talravex.app.feature.profiles.data.ProfileRepository.sortProfile]).
     * При ошибке — перезагружаем список, чтобы UI вернулся к актуальному серверному порядку.
     */
    fun commitReorder(profileId: String) {
        // The index is taken after the local move. It is the position in the flat list of all
        // sections, not within the section.
        val flat = _uiState.value.flatProfilesInDisplayOrder
        val newIndex = flat.indexOfFirst { it.id == profileId }
        if (newIndex < 0) return
        // Non-numeric ids send nothing, and the local order stays as moved.
        val numericId = profileId.toLongOrNull() ?: return

        viewModelScope.launch {
            when (val result = profileRepository.sortProfile(numericId, newIndex)) {
                is ApiResult.Success -> { /* UI уже обновлён optimistically */ }
                is ApiResult.Failure -> {
                    _uiState.value = _uiState.value.copy(
                        errorMessage = result.error.message,
                    )
                    // Reloading puts back the server order after a rejected move.
                    load()
                }
            }
        }
    }

    fun createProject(name: String, color: String?) {
        viewModelScope.launch {
            when (val result = projectRepository.createProject(name, color)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun updateProject(projectId: Int, name: String, color: String?) {
        viewModelScope.launch {
            // The repository takes the project id as a string.
            when (val result = projectRepository.updateProject(projectId.toString(), name, color)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun deleteProject(projectId: Int) {
        viewModelScope.launch {
            when (val result = projectRepository.deleteProject(projectId.toString())) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun createFolder(name: String, color: String?) {
        viewModelScope.launch {
            when (val result = profileGroupRepository.createProfileGroup(name, color)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun updateFolder(uuid: String, name: String, color: String?) {
        viewModelScope.launch {
            when (val result = profileGroupRepository.updateProfileGroup(uuid, name, color)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    fun deleteFolder(uuid: String) {
        viewModelScope.launch {
            when (val result = profileGroupRepository.deleteProfileGroup(uuid)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    /**
     * Перемещает единичный профиль в target-секцию. Текущая папка профиля берётся
     * из UI-state; затем выполняется [moveSingleProfile] и список перезагружается.
     */
    fun moveProfile(profile: ProfileDto, target: SectionKind?) {
        // Текущую папку берём из секций UI-state.
        val currentTab: SectionKind.Folder? = _uiState.value.sections
            .firstOrNull { section ->
                section.kind is SectionKind.Folder && section.profiles.any { it.id == profile.id }
            }
            ?.kind as? SectionKind.Folder

        viewModelScope.launch {
            val error = moveSingleProfile(profile, currentTab, target)
            if (error != null) _uiState.value = _uiState.value.copy(errorMessage = error)
            load()
        }
    }

    /**
     * Batch-перенос выделенных профилей в [target]-секцию.
     *
     *  - PROJECT-target: профили из папок сначала unbind, затем move-to-project.
     *  - FOLDER-target: профили из проектов move-to-project null, затем bind в папку.
     *
     * Профили переносятся параллельно через [moveSingleProfile].
     * `onComplete` вызывается один раз, перед load, чтобы UI мог выйти из bulk-mode.
     * В errorMessage пишется первая из полученных ошибок.
     */
    fun moveProfilesToSection(
        profileIds: Set<String>,
        target: SectionKind,
        onComplete: () -> Unit,
    ) {
        // An empty selection, or a batch move that is still running, is ignored. isMovingProfiles
        // stays true until all moves finish.
        if (profileIds.isEmpty() || _uiState.value.isMovingProfiles) return
        val state = _uiState.value
        // Базовый индекс «дроп в конец target-секции» — длина target-секции ДО move.
        val targetSectionSize = state.sections
            .firstOrNull { it.kind == target }
            ?.profiles?.size ?: 0
        // Maps each profile to the folder section it is shown in. If it is shown in two folders,
        // the later section wins.
        val folderByProfileId = buildMap {
            for (section in state.sections) {
                val folder = section.kind as? SectionKind.Folder ?: continue
                for (profile in section.profiles) {
                    put(profile.id, folder)
                }
            }
        }
        // Only profiles present in the current sections are moved, in display order. distinctBy
        // keeps one entry when the same id appears in more than one section.
        val toMove = state.sections
            .flatMap { it.profiles }
            .filter { profileIds.contains(it.id) }
            .distinctBy { it.id }
        // Returns before isMovingProfiles is set, so onComplete is not called when none of the ids
        // are found in the current sections.
        if (toMove.isEmpty()) return

        _uiState.value = _uiState.value.copy(
            errorMessage = null,
            isMovingProfiles = true,
        )
        viewModelScope.launch {
            // Параллельные moveSingleProfile; индекс привязки = базовый индекс + i.
            val results = coroutineScope {
                moveProfilesWithErrors(toMove, this@ProfilesViewModel, folderByProfileId, target, targetSectionSize)
            }

            val firstError = results.firstOrNull { it != null }
            _uiState.value = _uiState.value.copy(
                errorMessage = firstError,
                isMovingProfiles = false,
            )
            // Called once, after isMovingProfiles is cleared and before the reload starts.
            onComplete()
            load()
        }
    }

    /**
     * Перемещает единичный профиль источник → target. Возвращает сообщение-ошибку или null.
     * Логика двух-шаговая для FOLDER↔PROJECT переходов: чистит старый membership через
     * unbind/move-to-null и только потом применяет новый. Для UNASSIGNED target-а — только
     * чистка (без позитивного применения). [folderBindIndex] — индекс привязки к папке
     * для batch-move (base + i).
     */
    internal suspend fun moveSingleProfile(
        profile: ProfileDto,
        currentFolder: SectionKind.Folder?,
        target: SectionKind?,
        folderBindIndex: Int = 0,
    ): String? {
        // Each branch clears the old membership first and then applies the new one. The second
        // step runs even if the first failed. The error from the applying step wins, and a cleanup
        // error is returned only when the applying step succeeded.
        return when (target) {
            is SectionKind.Project -> {
                val unbindErr = if (currentFolder != null) unbindFromFolder(profile.id) else null
                moveToProject(profile.id, target.projectId) ?: unbindErr
            }
            is SectionKind.Folder -> {
                val detachErr = if (profile.project_id != null) moveToProject(profile.id, null) else null
                bindToFolder(profile.id, target.uuid, folderBindIndex) ?: detachErr
            }
            // With no target section, both cleanups can run: unbind from the current folder, then
            // detach from the project. A project error hides a folder error.
            null -> {
                val unbindErr = if (currentFolder != null) unbindFromFolder(profile.id) else null
                // Вынимаем из проекта, только если профиль в нём.
                if (profile.project_id != null) moveToProject(profile.id, null) ?: unbindErr
                else unbindErr
            }
        }
    }

    /**
     * A null projectId removes the profile from its project.
     */
    private suspend fun moveToProject(profileId: String, projectId: Int?): String? {
        return when (val r = profileRepository.moveToProject(profileId, projectId)) {
            is ApiResult.Success -> null
            is ApiResult.Failure -> r.error.message
        }
    }

    fun deleteProfile(profileId: String) {
        viewModelScope.launch {
            when (val result = profileRepository.deleteProfile(profileId)) {
                is ApiResult.Success -> load()
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(errorMessage = result.error.message)
            }
        }
    }

    private suspend fun bindToFolder(profileId: String, uuid: String, index: Int = 0): String? {
        // A non-numeric id makes no request and returns null, so the caller treats the profile as
        // moved.
        val numericId = profileId.toLongOrNull() ?: return null
        return when (val r = profileGroupRepository.bindProfile(uuid, numericId, index)) {
            is ApiResult.Success -> null
            is ApiResult.Failure -> r.error.message
        }
    }

    private suspend fun unbindFromFolder(profileId: String): String? {
        // Unbinding takes only the profile id, so no folder uuid is needed.
        val numericId = profileId.toLongOrNull() ?: return null
        return when (val r = profileGroupRepository.unbindProfile(numericId)) {
            is ApiResult.Success -> null
            is ApiResult.Failure -> r.error.message
        }
    }
}
