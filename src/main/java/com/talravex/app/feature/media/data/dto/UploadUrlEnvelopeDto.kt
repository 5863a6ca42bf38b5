package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/**
 * Envelope wrapping the upload URL payload under `data`.
 */
@Serializable
internal data class UploadUrlEnvelopeDto(
    val data: UploadUrlDataDto,
)
