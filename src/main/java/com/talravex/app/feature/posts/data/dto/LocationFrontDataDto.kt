/*
 * Serializable place with optional coordinates, address and name; absent fields decode as null.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationFrontDataDto(
    val lat: Double? = null,
    val lng: Double? = null,
    val address: String? = null,
    val name: String? = null
)
