/*
 * Serializable body that starts a multipart upload, giving file metadata and the planned number of
 * parts.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class InitMultipartUploadRequestDto(
    val token: String,
    val file_name: String,
    val mime_type: String,
    val file_size: Long,
    val quantity_parts: Int,
)
