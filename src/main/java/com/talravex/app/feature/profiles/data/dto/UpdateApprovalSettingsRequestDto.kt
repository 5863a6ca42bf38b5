/*
 * Serializable request body with three optional approval settings, each defaulting to null; the
 * snake_case property names are used as the JSON keys.
 */
package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateApprovalSettingsRequestDto(
    val approve_publication_type: String? = null,
    val approve_publication_draft: Boolean? = null,
    val approve_publication_edit_disabled: Boolean? = null,
)
