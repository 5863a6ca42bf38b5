/*
 * Serializable record pairing an upload part number with its URL.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MultipartUploadPartDto(
    val partNumber: Int,
    val url: String,
)
