/*
 * Decoded tagged user on a media item; full_name and profile_pic_url may be missing from input and
 * then default to null.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MediaTagDto(
    val id: String,
    val username: String,
    val full_name: String? = null,
    val profile_pic_url: String? = null,
    val tag: MediaTagPositionDto
)
