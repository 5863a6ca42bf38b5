package com.talravex.app.feature.posts.composer

/**
 * Being private, this enum is visible only inside this file.
 */
private enum class MediaTaggingMode {
    COLLABORATOR,
    USER
}
