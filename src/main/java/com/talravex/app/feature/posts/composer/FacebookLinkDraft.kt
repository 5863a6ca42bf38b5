/*
 * A Facebook link row; each draft gets a random localId by default.
 */
package com.talravex.app.feature.posts.composer

import java.util.UUID

data class FacebookLinkDraft(
    val localId: String = UUID.randomUUID().toString(),
    val url: String = "",
    val title: String = ""
)
