/*
 * Holds one post file as decoded by kotlinx.serialization: its URLs, type, preview image, tag
 * lists and accessibility caption.
 */
package com.talravex.app.feature.posts.data.dto

import com.talravex.app.feature.media.data.dto.MediaProductTagDto
import com.talravex.app.feature.media.data.dto.MediaTagDto
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other absent field becomes null or an empty list.
 */
@Serializable
data class PostFileDto(
    val id: String,
    val original_url: String? = null,
    val processed_url: String? = null,
    val type: String? = null,
    val preview: String? = null,
    val usertags: List<MediaTagDto> = emptyList(),
    val collaboratortags: List<MediaTagDto> = emptyList(),
    val producttags: List<MediaProductTagDto> = emptyList(),
    val customAccessibilityCaption: String? = null,
)
