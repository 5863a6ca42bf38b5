package com.talravex.app.feature.posts.share

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Returns the Android [SharePublisher] for a wire platform, or `null` if there is none.
 */
@Singleton
class SharePublisherFactory @Inject constructor(
    private val instagramSharePublisher: InstagramSharePublisher,
    private val tikTokSharePublisher: TikTokSharePublisher,
) {
    /** The publisher for [platform], a post wire value (`instagram` / `tiktok` / …). */
    fun get(platform: String): SharePublisher? = when (platform) {
        "instagram", "instagram_business" -> instagramSharePublisher
        "tiktok" -> tikTokSharePublisher
        else -> null
    }
}
