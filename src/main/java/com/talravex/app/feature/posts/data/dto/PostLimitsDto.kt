/*
 * Deserializes platform limits, which must be present, and an optional global maximum file size
 * that defaults to null.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostLimitsDto(
    val platform: PostLimitsPlatformDto,
    val global_max_file_size: Long? = null,
)
