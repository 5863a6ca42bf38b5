package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/** Envelope holding a list of posts under `data`. */
@Serializable
public data class PostsCreateEnvelopeDto(
    val data: List<PostDto>,
)
