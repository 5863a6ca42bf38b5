/*
 * Serializable wrapper that holds exactly one ProjectDto under its data field.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectEnvelopeDto(
    val data: ProjectDto,
)
