package com.talravex.app.feature.posts.detail

import com.talravex.app.feature.posts.data.dto.PostDto

/**
 * loading starts true, so the screen shows loading before any data arrives.
 */
data class PostDetailUiState(
    val loading: Boolean = true,
    val post: PostDto? = null,
    val profileName: String = "",
    val profilePicture: String? = null,
    val platform: String = "",
    val groupProfiles: List<PostDetailGroupProfile> = emptyList(),
    val errorMessage: String? = null,
    val errorCode: String? = null,
    val actionInProgress: Boolean = false,
    val deleted: Boolean = false,
    val captionCopied: Boolean = false,
) {
    /**
     * Платформа, для которой пост нужно опубликовать вручную.
     * null — ручная публикация не требуется.
     */
    val manualShareTarget: String?
        get() = if (platform in MANUAL_SHARE_PLATFORMS && post?.requiresManualPublish == true) platform else null

    private companion object {
        /**
         * Matching is exact and case-sensitive, so any other spelling, or the empty default
         * platform, yields no manual share target.
         */
        val MANUAL_SHARE_PLATFORMS = setOf("instagram", "instagram_business", "tiktok")
    }
}
