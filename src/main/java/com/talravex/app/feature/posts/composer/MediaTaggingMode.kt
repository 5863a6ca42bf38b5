package com.talravex.app.feature.posts.composer

/**
 * User or collaborator tagging of a media item.
 */
internal enum class MediaTaggingMode {
    COLLABORATOR,
    USER
}
