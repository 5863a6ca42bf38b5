/*
 * Wraps the payload in a required data field, so decoding fails if that field is missing.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class InitMultipartUploadEnvelopeDto(
    val data: InitMultipartUploadDataDto,
)
