/*
 * Holds one decoded media attachment; only id is required, and missing fields fall back to their
 * defaults.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MediaFileDto(
    val id: String,
    val url: String? = null,
    val type: String? = null,
    val filename: String? = null,
    val preview: String? = null,
    val isVideo: Boolean = false,
)
