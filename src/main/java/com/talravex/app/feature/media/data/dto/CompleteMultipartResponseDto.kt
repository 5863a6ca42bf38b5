package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/** Ответ finalize: `{success, fid}`. */
@Serializable
data class CompleteMultipartResponseDto(
    val success: Boolean? = null,
    val fid: String? = null,
)
