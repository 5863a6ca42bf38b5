/*
 * Serializable payload with an optional upload id and URLs; the part list defaults to empty when
 * it is absent from the input.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class InitMultipartUploadDataDto(
    val uploadId: String? = null,
    val uploadUrl: String? = null,
    val completeUrl: String? = null,
    val multipartUploadUrls: List<MultipartUploadPartDto> = emptyList(),
)
