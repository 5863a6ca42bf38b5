/*
 * Holds a link's required URL and optional title, null when absent.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FacebookLinkDto(
    val url: String,
    val title: String? = null
)
