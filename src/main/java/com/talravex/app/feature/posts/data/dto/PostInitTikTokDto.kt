/*
 * Keeps creatorInfo as raw, untyped JSON, and null when the field is absent.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PostInitTikTokDto(
    val creatorInfo: JsonElement? = null,
)
