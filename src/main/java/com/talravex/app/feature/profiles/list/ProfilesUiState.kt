/*
 * Holds the profiles screen state and derives display flags and a flattened profile list from its
 * sections.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profiles.data.dto.ProfileDto

data class ProfilesUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val sections: List<ProfileSection> = emptyList(),
    val errorMessage: String? = null,
    val isReorderMode: Boolean = false,
    val isMovingProfiles: Boolean = false,
    val currentAccountId: Long? = null,
    val trialBannerDaysLeft: Int? = null,
) {
    val hasProfiles: Boolean
        get() = sections.any { it.profiles.isNotEmpty() }

    // Sections with a kind count as content even when they hold no profiles.
    val hasContent: Boolean
        get() = hasProfiles || sections.any { it.kind != null }

    /**
     * True with two or more sections, or with one section that has a kind; a single section
     * without a kind gets no header.
     */
    val showSectionHeaders: Boolean
        get() = sections.size > 1 || sections.firstOrNull()?.kind != null

    val flatProfilesInDisplayOrder: List<ProfileDto>
        get() = buildList {
            // Profiles are appended in section order, then in list order, so the result follows
            // the display order.
            for (section in sections) {
                if (section.profiles.isEmpty() && section.kind == null) continue
                addAll(section.profiles)
            }
        }
}
