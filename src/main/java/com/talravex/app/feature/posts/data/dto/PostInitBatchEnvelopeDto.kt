/*
 * Serializable wrapper that nests a PostInitBatchDto under a single data key.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitBatchEnvelopeDto(
    val data: PostInitBatchDto
)
