/*
 * Holds one profile's entry in a batched post-init response and converts it into the
 * single-profile PostInitDto shape.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/**
 * When the JSON omits a field, it decodes to its default: post type "feed", no fallback, default
 * editor and media settings, and null for text and the platform-specific sections.
 */
@Serializable
data class PostInitBatchMemberDto(
    val profile_id: String,
    val effective_post_type: String = "feed",
    val fallback_to_regular_post: Boolean = false,
    val platform: PostLimitsPlatformDto,
    val global_max_file_size: Long? = null,
    val features: PostInitFeaturesDto,
    val media_editor: PostInitMediaEditorDto = PostInitMediaEditorDto(),
    val media: PostInitMediaDto = PostInitMediaDto(),
    val text: PostInitTextDto? = null,
    val youtube: PostInitYoutubeDto? = null,
    val pinterest: PostInitPinterestDto? = null,
    val tiktok: PostInitTikTokDto? = null,
) {
    /**
     * Omits profile_id, effective_post_type and fallback_to_regular_post, and passes every other
     * field straight through.
     */
    fun toInitDto(): PostInitDto = PostInitDto(
        platform = platform,
        global_max_file_size = global_max_file_size,
        features = features,
        media_editor = media_editor,
        media = media,
        text = text,
        youtube = youtube,
        pinterest = pinterest,
        tiktok = tiktok,
    )
}
