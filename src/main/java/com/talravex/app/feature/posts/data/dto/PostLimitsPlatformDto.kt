/*
 * Serializable platform name with optional limits, which default to null when the field is
 * missing.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostLimitsPlatformDto(
    val name: String,
    val limits: PostPlatformLimitsDto? = null,
)
