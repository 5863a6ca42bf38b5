/*
 * Holds a list of ProjectDto under a single serializable data field.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectsEnvelopeDto(
    val data: List<ProjectDto>,
)
