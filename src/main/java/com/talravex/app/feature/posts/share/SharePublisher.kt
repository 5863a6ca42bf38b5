package com.talravex.app.feature.posts.share

import android.content.Context
import android.net.Uri

/**
 * Shares media toward a specific platform app.
 */
interface SharePublisher {
    /**
     * Shares the media at [mediaUri] toward the platform, as a reel or story when requested.
     */
    fun share(
        context: Context,
        mediaUri: Uri,
        isVideo: Boolean,
        caption: String,
        isReels: Boolean = false,
        isStory: Boolean = false,
    ): ShareOutcome

    /** Whether the platform's app is available. */
    fun isAvailable(context: Context): Boolean
}
