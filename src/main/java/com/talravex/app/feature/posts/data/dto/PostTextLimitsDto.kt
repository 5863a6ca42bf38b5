/*
 * Holds optional per-post text limits; each field defaults to null when missing.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
public data class PostTextLimitsDto(
    val charLimit: Int? = null,
    val hashLimit: Int? = null,
    val mentionsLimit: Int? = null,
)
