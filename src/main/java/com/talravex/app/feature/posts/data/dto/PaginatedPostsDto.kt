package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

// ---- Paginated response ------------------------------------------------------

@Serializable
data class PaginatedPostsDto(
    val data: List<PostDto>,
    val meta: PageMetaDto,
)
