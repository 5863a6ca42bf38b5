/*
 * Serializable per-platform post limits grouping nested text, media, first-comment and blog limit
 * objects, each null when its key is absent.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostPlatformLimitsDto(
  val text: PostTextLimitsDto? = null,
  val media: PostMediaLimitsDto? = null,
  val firstComment: PostFirstCommentLimitsDto? = null,
  val blog: PostBlogLimitsDto? = null,
)
