/*
 * Wraps the upload status payload under a required data key for deserialization.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UploadStatusEnvelopeDto(
    val data: UploadStatusDataDto,
)
