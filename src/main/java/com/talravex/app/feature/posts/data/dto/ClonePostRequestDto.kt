/*
 * Serializable request body that lists target profile ids as strings, with a post type that
 * defaults to null.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClonePostRequestDto(
    val profile_ids: List<String>,
    val post_type: String? = null,
)
