/*
 * Serializable pairing of an integer profile id with a PostDto.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CloneTemplateDto(
    val profile_id: Int,
    val post: PostDto,
)
