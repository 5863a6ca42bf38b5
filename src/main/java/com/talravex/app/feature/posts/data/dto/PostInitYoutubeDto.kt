/*
 * Deserializes YouTube categories and untyped playlist JSON; either field left out of the payload
 * becomes an empty list.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PostInitYoutubeDto(
    val categories: List<YoutubeCategoryDto> = emptyList(),
    val playlists: List<JsonElement> = emptyList(),
)
