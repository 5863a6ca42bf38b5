package com.talravex.app.feature.posts.share

/** Result of sharing media to a platform app. */
sealed class ShareOutcome {
    data object Success : ShareOutcome()
    data object AppNotFound : ShareOutcome()
    /**
     * Message is null when the failure carried none.
     */
    data class Failed(val message: String? = null) : ShareOutcome()
}
