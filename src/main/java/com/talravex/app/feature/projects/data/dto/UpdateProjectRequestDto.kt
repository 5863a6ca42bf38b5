/*
 * Serializable request body holding optional project name, colour and publication approval
 * settings to update.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset can be set.
 */
@Serializable
data class UpdateProjectRequestDto(
    val name: String? = null,
    val color: String? = null,
    val approve_publication_type: String? = null,
    val approve_publication_draft: Boolean? = null,
    val approve_publication_edit_disabled: Boolean? = null
)
