/*
 * Serializable wrapper whose category list defaults to empty when data is absent.
 */
package com.talravex.app.feature.hashtags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class HashtagsEnvelopeDto(
    val data: List<HashtagCategoryDto> = emptyList(),
)
