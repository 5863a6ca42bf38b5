/*
 * Loads profiles, projects, profile folders and the source post in parallel for a post-clone
 * screen. It arranges the profiles into project, folder and ungrouped sections and keeps the
 * chosen target profiles in one state flow. load must run first: it resets the state at once and
 * replaces it again when the fetches finish. toggle and toggleSection both read and rewrite that
 * same state. Only a failed profile fetch stops loading; the other failures fall back to empty
 * lists or to the owner profile.
 */
package com.talravex.app.feature.posts.clone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.posts.data.PostRepository
import com.talravex.app.feature.profilegroups.data.ProfileGroupRepository
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupDto
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.profiles.list.ProfileSection
import com.talravex.app.feature.profiles.list.SectionKind
import com.talravex.app.feature.projects.data.ProjectRepository
import com.talravex.app.feature.projects.data.dto.ProjectDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Экран клонирования публикации.
 *
 * Загружает профили, проекты, папки и исходный пост, строит секции
 * (проект / папка / без группы); предвыбор — профили `group_posts` источника,
 * иначе профиль-владелец [ClonePostUiState.sourceProfileId].
 */
@HiltViewModel
class ClonePostViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val projectRepository: ProjectRepository,
    private val profileGroupRepository: ProfileGroupRepository,
    private val postRepository: PostRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ClonePostUiState())
    val uiState: StateFlow<ClonePostUiState> = _uiState.asStateFlow()

    fun load(sourceProfileId: String, sourcePostId: String) {
        // The whole state is replaced synchronously, so sections from an earlier load disappear
        // and only the owner is shown as selected while loading.
        _uiState.value = ClonePostUiState(
            isLoading = true,
            selectedProfileIds = setOf(sourceProfileId),
            sourceProfileId = sourceProfileId,
        )
        viewModelScope.launch {
            // coroutineScope waits for all four async children before it finishes, and lets
            // return@coroutineScope leave the block early.
            coroutineScope {
                // All four requests start together and are awaited below in a fixed order.
                val profilesD = async { profileRepository.getProfiles() }
                val projectsD = async { projectRepository.getProjects() }
                val foldersD = async { profileGroupRepository.getProfileGroups() }
                val postD = async { postRepository.getPost(sourceProfileId, sourcePostId) }

                val profiles = when (val r = profilesD.await()) {
                    is ApiResult.Success -> r.data
                    is ApiResult.Failure -> {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = r.error.message,
                        )
                        // The early exit leaves the loading state with only the error and the
                        // owner preselected, and no sections are built.
                        return@coroutineScope
                    }
                }
                // A failed project or folder fetch becomes an empty list, so those profiles end up
                // in the ungrouped section.
                val projects = (projectsD.await() as? ApiResult.Success)?.data ?: emptyList()
                val folders = (foldersD.await() as? ApiResult.Success)?.data ?: emptyList()

                // Профили группы исходной публикации; без группы — только профиль-владелец.
                val sourcePost = postD.await()
                // Example: group_posts with profile_id values 7, 7 and 9 gives ["7", "9"]; an
                // empty group_posts gives [sourceProfileId].
                val groupProfileIds = when (sourcePost) {
                    is ApiResult.Success -> sourcePost.data.group_posts
                        .map { it.profile_id.toString() }
                        .distinct()
                        .ifEmpty { listOf(sourceProfileId) }
                    // Пост не загрузился — только профиль-владелец.
                    is ApiResult.Failure -> listOf(sourceProfileId)
                }

                // Предвыбор = группа публикации источника ∩ доступные профили; если пусто —
                // профиль-владелец.
                val available = profiles.map { it.id }.toSet()
                // Example: group ["7", "9"] with available {"7"} gives {"7"}. If none are
                // available it gives {sourceProfileId}, even when that id is not among the loaded
                // profiles.
                val preselected = groupProfileIds.filter { it in available }
                    .ifEmpty { listOf(sourceProfileId) }.toSet()

                // A fresh state is built instead of copying the old one, so any errorMessage from
                // a previous load is cleared.
                _uiState.value = ClonePostUiState(
                    isLoading = false,
                    sections = buildSections(profiles, projects, folders),
                    selectedProfileIds = preselected,
                    sourceProfileId = sourceProfileId,
                )
            }
        }
    }

    fun toggle(profileId: String) {
        val state = _uiState.value
        // Выбрать можно только активный профиль; уже выбранный всегда можно снять
        val isSelectable = state.isEnabled(profileId) || profileId in state.selectedProfileIds
        // Unselected profiles that are not enabled are ignored.
        if (!isSelectable) return
        val next =
            if (profileId in state.selectedProfileIds) state.selectedProfileIds - profileId
            else state.selectedProfileIds + profileId
        _uiState.value = state.copy(selectedProfileIds = next)
    }

    /** Тоггл секции: всё выбрано → снять профили секции; иначе добавить доступные. */
    fun toggleSection(section: ProfileSection) {
        val state = _uiState.value
        if (!state.isSectionToggleEnabled(section)) return
        // The section is skipped when sectionProfileIds returns nothing for it.
        val activeIds = state.sectionProfileIds(section).takeIf { it.isNotEmpty() } ?: return
        val next = if (state.isSectionFullySelected(section)) {
            // Only the ids from sectionProfileIds are removed; selections in other sections stay.
            state.selectedProfileIds - activeIds
        } else {
            // Активные профили секции и уже выбранные
            val toSelect = section.profiles
                .filter { state.isEnabled(it.id) || it.id in state.selectedProfileIds }
                .map { it.id }
                .toSet()
            // Nothing is written when the section has no enabled or already-selected profiles.
            if (toSelect.isEmpty()) return
            state.selectedProfileIds + toSelect
        }
        _uiState.value = state.copy(selectedProfileIds = next)
    }

    // ── построение секций ──

    private fun buildSections(
        profiles: List<ProfileDto>,
        projects: List<ProjectDto>,
        folders: List<ProfileGroupDto>,
    ): List<ProfileSection> {
        // Profiles are grouped by project; those without a listed project go to the ungrouped
        // section below.
        val byProject = profiles.groupBy { it.project_id }
        // Folder items whose entityId matches no loaded profile are dropped by the mapNotNull
        // below.
        val profilesById = profiles.associateBy { it.id }

        // folderProfiles[uuid] — профили папки без проекта, в порядке sort
        val folderProfiles: Map<String, List<ProfileDto>> = folders.associate { folder ->
            folder.uuid to folder.items
                .sortedBy { it.sort }
                .mapNotNull { profilesById[it.entityId] }
                .filter { it.project_id == null }
        }

        // A profile listed in any folder is left out of the ungrouped section. A profile listed in
        // two folders appears in both folder sections.
        val folderProfileIds = folderProfiles.values.flatten().map { it.id }.toSet()

        // Project sections keep the order of the projects list; projects with no profiles are
        // dropped.
        val projectSections = projects.map { project ->
            ProfileSection(
                kind = SectionKind.Project(project.projectId),
                name = project.name,
                color = project.color,
                profiles = byProject[project.projectId].orEmpty(),
            )
        }.filter { it.profiles.isNotEmpty() }

        val folderSections = folders.map { folder ->
            ProfileSection(
                kind = SectionKind.Folder(folder.uuid),
                name = folder.name,
                color = folder.color,
                profiles = folderProfiles[folder.uuid].orEmpty(),
            )
        }.filter { it.profiles.isNotEmpty() }

        // «Без группы»: профили без проекта (или с проектом вне списка), не попавшие в папки
        val ungroupedProfiles = profiles
            .filter { p -> projects.none { it.projectId == p.project_id } }
            .filter { it.id !in folderProfileIds }
        // A null kind and an empty name mark the ungrouped section. Profiles whose project_id is
        // not among the listed projects land here unless a folder claims them, and folders only
        // claim profiles with a null project_id.
        val ungroupedSection = ProfileSection(
            kind = null,
            name = "",
            profiles = ungroupedProfiles,
        )

        // Sections are ordered as projects, then folders, then the ungrouped section, which is
        // added only when it has profiles.
        return buildList {
            addAll(projectSections)
            addAll(folderSections)
            if (ungroupedSection.profiles.isNotEmpty()) add(ungroupedSection)
        }
    }
}
