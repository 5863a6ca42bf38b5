/*
 * Serializable pair of integers, max_active and min_size, both required when decoding.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitChunkOptionsDto(
    val max_active: Int,
    val min_size: Int
)
