/*
 * Serializable post display options; property names are the JSON keys as written, and each
 * nullable field is null when its key is missing.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostOptionsDto(
  val show_caption_above_media: Boolean? = null,
  val primary_attachments_mode: String? = null,
  val blog_view: Boolean? = null,
)
