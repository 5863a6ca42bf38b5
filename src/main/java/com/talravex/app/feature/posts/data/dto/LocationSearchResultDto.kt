/*
 * Holds one serializable location search result as front and back parts.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@Serializable
data class LocationSearchResultDto(
    val frontData: LocationFrontDataDto,
    val backData: LocationBackDataDto,
)
