/*
 * Holds an upload's status text and its media files; files default to an empty list when omitted.
 */
package com.talravex.app.feature.media.data.dto

import com.talravex.app.feature.posts.data.dto.MediaFileDto
import kotlinx.serialization.Serializable

@Serializable
data class UploadStatusDataDto(
    val status: String,
    val files: List<MediaFileDto> = emptyList(),
)
