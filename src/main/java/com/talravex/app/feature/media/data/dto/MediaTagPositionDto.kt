/*
 * Tag placement: x and y coordinates plus text, and all three fields must be present when
 * decoding.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MediaTagPositionDto(
    val x: Float,
    val y: Float,
    val text: String
)
