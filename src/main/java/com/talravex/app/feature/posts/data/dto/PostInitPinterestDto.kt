/*
 * Decodes Pinterest boards from JSON; a missing boards field yields an empty list.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitPinterestDto(
    val boards: List<PinterestBoardDto> = emptyList(),
)
