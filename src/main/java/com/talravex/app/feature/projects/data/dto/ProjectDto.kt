/*
 * Serializable project record that carries an id, a name, and a list of profile DTOs.
 */
package com.talravex.app.feature.projects.data.dto

import com.talravex.app.feature.profiles.data.dto.ProfileDto
import kotlinx.serialization.Serializable

/**
 * Properties with defaults are optional when decoding, so a missing color, items, settings or
 * timestamp does not fail.
 */
@Serializable
data class ProjectDto(
    val projectId: Int,
    val name: String,
    val color: String? = null,
    val items: List<ProfileDto> = emptyList(),
    val settings: ProjectSettingsDto? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
)
