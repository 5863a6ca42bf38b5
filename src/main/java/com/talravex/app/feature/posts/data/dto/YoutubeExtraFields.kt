/*
 * Optional YouTube post settings, each defaulting to null; tags is held as one string.
 */
package com.talravex.app.feature.posts.data.dto

data class YoutubeExtraFields(
    val tags: String? = null,
    val playlistId: String? = null,
    val isMadeForKids: Boolean? = null,
    val license: String? = null,
    val hideLikes: Boolean? = null,
)
