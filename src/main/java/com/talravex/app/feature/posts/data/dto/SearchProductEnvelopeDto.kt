/*
 * Wraps a product search payload under data; if data is absent, it decodes as an empty payload.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchProductEnvelopeDto(
    val data: SearchProductPayloadDto = SearchProductPayloadDto(),
)
