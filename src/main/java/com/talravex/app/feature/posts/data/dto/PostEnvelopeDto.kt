/*
 * Wraps a single post under a top-level data key for decoding responses.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostEnvelopeDto(
    val data: PostDto,
)
