/*
 * Carries one update check result, decoded by kotlinx.serialization, covering version names, the
 * download link and the update flags.
 */
package com.talravex.app.feature.update.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case JSON keys, and their defaults let absent keys decode as null
 * or false.
 */
@Serializable
data class AndroidUpdateDto(
    val latest_version_name: String? = null,
    val apk_url: String? = null,
    val force_update: Boolean = false,
    val min_supported_version_name: String? = null,
    val release_notes: String? = null,
    val update_available: Boolean = false,
    val client_version_name: String? = null,
)
