/*
 * Serializable request body pairing a hashtag string with an optional group id, null by default.
 */
package com.talravex.app.feature.hashtags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddHashtagRequestDto(
    val tag: String,
    val group_id: Long? = null,
)
