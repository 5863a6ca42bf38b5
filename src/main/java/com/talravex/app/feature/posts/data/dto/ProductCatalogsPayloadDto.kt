package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/** Полезная нагрузка: `{ "catalogs": [...] }`. */
@Serializable
data class ProductCatalogsPayloadDto(
    val catalogs: List<ProductCatalogDto> = emptyList(),
)
