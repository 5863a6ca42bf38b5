package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

/**
 * Profile entry as delivered by the backend. Only [id] and [platform] are required.
 */
@Serializable
data class ProfileDto(
    val id: String,
    val profile_id: String? = null,
    val account_id: Long? = null,
    val platform: String,
    val platform_id: String? = null,
    val profile_type: String? = null,
    val type_name: String? = null,
    val name: String? = null,
    val username: String? = null,
    val login: String? = null,
    val picture: String? = null,
    val status: String? = null,
    val status_message: String? = null,
    val settings: ProfileSettingsDto? = null,
    val project_id: Int? = null,
) {
    /**
     * Single-string label for rendering. Picks the first non-blank of
     * `name` / `username` / `login` (prefixed with `@` if needed) / `type_name`
     * and otherwise returns [fallback], which defaults to `platform`.
     */
    fun displayLabel(fallback: String = platform): String =
        name?.takeIf { it.isNotBlank() }
            ?: username?.takeIf { it.isNotBlank() }
            ?: login?.takeIf { it.isNotBlank() }?.let { if (it.startsWith("@")) it else "@$it" }
            ?: type_name?.takeIf { it.isNotBlank() }
            ?: fallback
}
