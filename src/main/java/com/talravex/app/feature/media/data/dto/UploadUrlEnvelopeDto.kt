package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/**
 * Envelope wrapping the upload URL payload under `data`.
 */
@Serializable
data class UploadUrlEnvelopeDto(
    val data: UploadUrlDataDto,
)
