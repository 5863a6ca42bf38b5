/*
 * Holds one hashtag category read from JSON; every field has a default, so a missing key does not
 * stop decoding.
 */
package com.talravex.app.feature.hashtags.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * Tags stay as raw JSON, JsonNull when the key is missing, so any shape of tags decodes.
 */
@Serializable
data class HashtagCategoryDto(
    val id: Long? = null,
    val profileId: Long? = null,
    val title: String? = null,
    val category: String? = null,
    val categoryName: String? = null,
    val tags: JsonElement = JsonNull,
)
