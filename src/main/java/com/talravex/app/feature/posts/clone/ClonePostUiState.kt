/*
 * Holds the clone sheet's loading, section, selection and error state, and works out from it which
 * profiles can be ticked. isEnabled keeps a selection inside one project: once any selected
 * profile has no project, only project-less profiles stay enabled; otherwise only profiles in a
 * project already selected. The section helpers use selectedProfileIds and isEnabled to drive each
 * section's checkbox.
 */
package com.talravex.app.feature.posts.clone

import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.profiles.list.ProfileSection

/**
 * Состояние UI для multi-select clone.
 */
data class ClonePostUiState(
    val isLoading: Boolean = true,
    val sections: List<ProfileSection> = emptyList(),
    val selectedProfileIds: Set<String> = emptySet(),
    val sourceProfileId: String = "",
    val errorMessage: String? = null,
) {
    /**
     * Rebuilt from sections on every read, so each isEnabled call flattens the list again.
     */
    val profiles: List<ProfileDto>
        get() = sections.flatMap { it.profiles }

    /** Заголовки секций скрыты, если секций не больше одной и у первой нет kind. */
    val showSectionHeaders: Boolean
        get() = sections.size > 1 || sections.firstOrNull()?.kind != null

    /** false — профиль из другого проекта, если уже выбраны профили из проекта; null project — «Без проекта». */
    fun isEnabled(profileId: String): Boolean {
        // A selected profile stays enabled so it can always be unticked.
        if (profileId in selectedProfileIds) return true
        // An id that is not in any section is disabled.
        val profile = profiles.find { it.id == profileId } ?: return false

        val anchors = profiles.filter { it.id in selectedProfileIds }

        if (anchors.isEmpty()) return true

        val projectIds = anchors.mapNotNull { it.project_id }.toSet()
        val hasNullProject = anchors.any { it.project_id == null }

        // Example: if the selected profiles have project_id "a" and null, the null case wins and
        // only project-less profiles stay enabled.
        return when {
            hasNullProject -> profile.project_id == null
            projectIds.isNotEmpty() ->
                profile.project_id != null && profile.project_id in projectIds
            else -> true
        }
    }

    fun sectionProfileIds(section: ProfileSection): Set<String> =
        section.profiles.map { it.id }.toSet()

    fun isSectionFullySelected(section: ProfileSection): Boolean {
        val ids = sectionProfileIds(section)
        // An empty section never counts as fully selected.
        if (ids.isEmpty()) return false
        return ids.all { it in selectedProfileIds }
    }

    fun isSectionPartiallySelected(section: ProfileSection): Boolean {
        val ids = sectionProfileIds(section)
        val selected = ids.count { it in selectedProfileIds }
        // Example: with 3 ids, 2 selected gives partial, 3 selected gives false, and an empty
        // section gives an empty range, so false.
        return selected in 1 until ids.size
    }

    fun isSectionToggleEnabled(section: ProfileSection): Boolean {
        if (section.profiles.isEmpty()) return false
        // A section that already has a selection stays togglable so it can be cleared.
        if (section.profiles.any { it.id in selectedProfileIds }) return true
        return section.profiles.any { isEnabled(it.id) }
    }
}
