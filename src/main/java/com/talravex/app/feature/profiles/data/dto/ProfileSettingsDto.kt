/*
 * Holds profile publishing permissions and approval options; the snake_case property names are
 * used directly as the serialized keys.
 */
package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

/**
 * Defaults fill in keys missing from the input, but an explicit null approve_publication_type
 * stays null rather than becoming "one".
 */
@Serializable
data class ProfileSettingsDto(
    val can_add_post: Boolean = true,
    val can_add_story: Boolean = false,
    val can_add_reels: Boolean = false,
    val can_add_shorts: Boolean = false,
    val approve_publication_type: String? = "one",
    val approve_publication_draft: Boolean = false,
    val approve_publication_edit_disabled: Boolean = false,
)
