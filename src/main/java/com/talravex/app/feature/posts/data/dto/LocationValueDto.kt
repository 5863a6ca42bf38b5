package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * The chosen place as sent in a post's `location`: the picked [LocationSearchResultDto]'s two
 * halves, as the search returned them. Both default to null so a partial `location` still decodes.
 */
@Serializable
data class LocationValueDto(
    val frontData: LocationFrontDataDto? = null,
    val backData: LocationBackDataDto? = null,
)
