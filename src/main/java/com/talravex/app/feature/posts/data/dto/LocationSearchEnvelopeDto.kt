/*
 * Wraps location search results under data; a missing key yields an empty list.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationSearchEnvelopeDto(
    val data: List<LocationSearchResultDto> = emptyList()
)
