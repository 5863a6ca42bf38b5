package com.talravex.app.feature.hashtags.data.dto

import kotlinx.serialization.Serializable

/** Ответ `{ "data": { ... } }`. */
@Serializable
data class HashtagCategoryEnvelopeDto(
    val data: HashtagCategoryDto,
)
