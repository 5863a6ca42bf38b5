package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Группа экрана. */
data class ProfileSection(
    val kind: SectionKind?,
    val name: String,
    val color: String? = null,
    val profiles: List<ProfileDto> = emptyList(),
    val expanded: Boolean = true,
)
