/*
 * Holds optional limits on text length and attached media count.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostBlogLimitsDto(
    val charLimit: Int? = null,
    val maxMedia: Int? = null,
)
