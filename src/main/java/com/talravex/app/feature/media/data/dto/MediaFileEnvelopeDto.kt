/*
 * Serializable wrapper that reads one MediaFileDto nested under a data key.
 */
package com.talravex.app.feature.media.data.dto

import com.talravex.app.feature.posts.data.dto.MediaFileDto
import kotlinx.serialization.Serializable

@Serializable
data class MediaFileEnvelopeDto(
    val data: MediaFileDto,
)
