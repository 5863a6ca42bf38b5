/*
 * Serializable request body that sets tags and an accessibility caption on media for a profile.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SetMediaTagsRequestDto(
    val profile_id: String,
    val usertags: List<MediaTagDto>? = null,
    val collaboratortags: List<MediaTagDto>? = null,
    val producttags: List<MediaProductTagDto>? = null,
    val custom_accessibility_caption: String? = null,
)
