/*
 * Serializable pair of optional name and color strings, both defaulting to null, so a caller can
 * set either alone.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProjectPlannerRequestDto(
    val name: String? = null,
    val color: String? = null,
)
