/*
 * One parsed hashtag; id is null when the source has no numeric id.
 */
package com.talravex.app.feature.hashtags.data.dto

data class HashtagEntry(
    val id: Long?,
    val tag: String,
)
