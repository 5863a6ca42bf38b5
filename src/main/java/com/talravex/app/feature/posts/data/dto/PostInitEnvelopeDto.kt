package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * Обёртка ответа:
 *   { "data": PostInitDto }
 */
@Serializable
data class PostInitEnvelopeDto(
    val data: PostInitDto,
)
