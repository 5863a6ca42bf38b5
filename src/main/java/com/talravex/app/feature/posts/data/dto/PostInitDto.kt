/*
 * Holds a decoded setup payload combining platform limits, feature settings, media and editor
 * options, and optional text, YouTube, Pinterest and TikTok sections.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * Only platform and features must be present when decoding; media_editor and media default to
 * freshly constructed objects, and every other field becomes null when absent.
 */
@Serializable
data class PostInitDto(
    val platform: PostLimitsPlatformDto,
    val global_max_file_size: Long? = null,
    val features: PostInitFeaturesDto,
    val media_editor: PostInitMediaEditorDto = PostInitMediaEditorDto(),
    val media: PostInitMediaDto = PostInitMediaDto(),
    val text: PostInitTextDto? = null,
    val youtube: PostInitYoutubeDto? = null,
    val pinterest: PostInitPinterestDto? = null,
    val tiktok: PostInitTikTokDto? = null,
)
