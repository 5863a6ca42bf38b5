package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

/** Запрос завершения multipart-загрузки: finalize (`phase=finish`). */
@Serializable
data class CompleteMultipartRequestDto(
    val phase: String = "finish",
    val session_id: String,
)
