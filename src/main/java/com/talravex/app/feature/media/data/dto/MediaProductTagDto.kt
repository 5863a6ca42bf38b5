/*
 * Holds one product tag and its position, read and written by kotlinx.serialization.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names serve directly as the snake-case keys; nullable fields left out of the input
 * become null.
 */
@Serializable
data class MediaProductTagDto(
    val product_id: String,
    val product_name: String,
    val image_url: String? = null,
    val retailer_id: String? = null,
    val merchant_id: String? = null,
    val tag: MediaTagPositionDto,
)
