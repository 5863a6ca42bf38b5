package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * One post of a cross-post group (`group_posts`). profile_id may come as a number; the lenient
 * Json reads it as its text.
 */
@Serializable
data class GroupPostDto(
    val profile_id: String,
    val platform: String? = null,
)
