package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/**
 * Request body for an upload URL.
 *
 * `is_story` and `is_reels` are optional and default to null.
 */
@Serializable
data class UploadUrlRequestDto(
    val profile_id: String,
    val is_story: Boolean? = null,
    val is_reels: Boolean? = null,
)
