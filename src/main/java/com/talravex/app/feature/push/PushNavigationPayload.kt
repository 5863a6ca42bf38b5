/*
 * Holds the profile and post ids of a push, plus its optional platform.
 */
package com.talravex.app.feature.push

data class PushNavigationPayload(
    val profileId: String,
    val postId: String,
    val platform: String? = null,
)
