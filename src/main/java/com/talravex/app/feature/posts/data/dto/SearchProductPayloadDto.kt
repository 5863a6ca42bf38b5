/*
 * Holds the products of a search result; if products is absent, it decodes as an empty list.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchProductPayloadDto(
    val products: List<CatalogProductDto> = emptyList(),
)
