/*
 * Serializable project settings; fields absent from the input decode to the defaults shown.
 */
package com.talravex.app.feature.projects.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectSettingsDto(
    val approve_publication_type: String? = "one",
    val approve_publication_draft: Boolean = false,
    val approve_publication_edit_disabled: Boolean = false,
    val show_count_profile: Boolean = true,
)
