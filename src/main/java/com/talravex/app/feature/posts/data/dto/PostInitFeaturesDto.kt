package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * Управление функциями публикации.
 */
@Serializable
data class PostInitFeaturesDto(
    val approveType: String = "none",
    val disableCommentsEnabled: Boolean = false,
    val countsDisabledEnabled: Boolean = false,
    val reelsShareToFeedEnabled: Boolean = false,
    val reelsGraduationStrategyEnabled: Boolean = false,
    val youtubeHideLikesEnabled: Boolean = false,
    val youtubeEditMediaEnabled: Boolean = false,
    val productTagEnabled: Boolean = false,
    val collaboratorTagsEnabled: Boolean = false,
    val userTagEnabled: Boolean = false,
    val userTagVideoEnabled: Boolean = false,
    val fileAltTextEnabled: Boolean = false,
    val fileAltTextVideoEnabled: Boolean = false,
    val fileAltTextLimit: Int = 150
)
