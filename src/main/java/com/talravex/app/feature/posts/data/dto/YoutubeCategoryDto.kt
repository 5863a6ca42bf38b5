/*
 * A kotlinx-serializable YouTube category with a required integer id and name.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class YoutubeCategoryDto(
    val id: Int,
    val name: String,
)
