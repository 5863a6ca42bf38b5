/*
 * Serializable media settings; omitted JSON fields decode as an empty list or null.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitMediaDto(
    val accept: List<String> = emptyList(),
    val max_count: Int? = null,
    val chunk_options: PostInitChunkOptionsDto? = null,
)
