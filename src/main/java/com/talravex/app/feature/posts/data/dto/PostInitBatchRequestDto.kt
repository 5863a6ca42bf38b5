/*
 * Serializable request body with profile ids, an optional project id and a post type.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitBatchRequestDto(
    val profile_ids: List<String> = emptyList(),
    val project_id: Int? = null,
    val post_type: String = "feed"
)
