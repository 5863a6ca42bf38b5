/*
 * Media editor options decoded with kotlinx.serialization; every field has a default, so absent
 * keys give false flags, no ratios and null time bounds.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitMediaEditorDto(
    val custom_cover: Boolean = false,
    val step_choice_cover: Boolean = false,
    val ratios: List<PostInitMediaRatioDto> = emptyList(),
    val min_time_sec: Int? = null,
    val max_time_sec: Int? = null,
)
