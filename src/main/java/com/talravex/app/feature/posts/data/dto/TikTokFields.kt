/*
 * Holds optional TikTok settings for a post. Every property is nullable and defaults to null, so
 * callers set only the options they have.
 */
package com.talravex.app.feature.posts.data.dto

data class TikTokFields(
    val privacyLevel: String? = null,
    val allowComment: Boolean? = null,
    val allowDuet: Boolean? = null,
    val allowStitch: Boolean? = null,
    val hasCommercialContent: Boolean? = null,
    val hasOwnCommercialContent: Boolean? = null,
    val hasThirdPartyCommercialContent: Boolean? = null,
    val autoAddMusic: Boolean? = null,
)
