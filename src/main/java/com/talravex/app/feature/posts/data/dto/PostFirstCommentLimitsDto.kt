/*
 * Decodes first-comment settings; missing keys mean disabled with no character limit.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostFirstCommentLimitsDto(
    val enabled: Boolean = false,
    val charLimit: Int? = null,
)
