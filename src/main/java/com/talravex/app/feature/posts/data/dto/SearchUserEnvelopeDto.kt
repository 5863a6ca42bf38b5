/*
 * Wraps a user search result under data, which has no default, so decoding fails if it is absent.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchUserEnvelopeDto(
    val data: SearchUserResultDto,
)
