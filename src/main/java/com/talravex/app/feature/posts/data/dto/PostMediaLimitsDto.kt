/*
 * Serializable optional media count bounds, each defaulting to null when omitted from the decoded
 * input.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostMediaLimitsDto(
    val minCount: Int? = null,
    val maxCount: Int? = null,
    val maxCountStory: Int? = null,
)
