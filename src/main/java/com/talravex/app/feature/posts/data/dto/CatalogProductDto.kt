/*
 * Serializable product record whose snake_case property names serve directly as its JSON keys.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CatalogProductDto(
    val product_id: String,
    val product_name: String,
    val image_url: String? = null,
    val retailer_id: String? = null,
    val merchant_id: String? = null,
)
