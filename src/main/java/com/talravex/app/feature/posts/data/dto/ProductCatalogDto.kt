package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/** Каталог товаров с его [products]. */
@Serializable
data class ProductCatalogDto(
    val catalog_id: String,
    val catalog_name: String,
    val products: List<CatalogProductDto> = emptyList(),
)
