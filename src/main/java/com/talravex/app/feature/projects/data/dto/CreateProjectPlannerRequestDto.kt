/*
 * Request body for creating a planner, where color may be left null.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateProjectPlannerRequestDto(
    val name: String,
    val color: String? = null,
)
