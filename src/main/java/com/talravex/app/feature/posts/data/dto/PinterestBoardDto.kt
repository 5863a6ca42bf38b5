/*
 * Holds a Pinterest board's id and name decoded through kotlinx.serialization.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if one is missing.
 */
@Serializable
data class PinterestBoardDto(
    val id: String,
    val name: String,
)
