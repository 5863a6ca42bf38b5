/*
 * Request body for creating a project, where color and profile_ids default to null.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateProjectRequestDto(
    val name: String,
    val color: String? = null,
    val profile_ids: List<Int>? = null,
)
