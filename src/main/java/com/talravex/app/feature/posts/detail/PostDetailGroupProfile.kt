/*
 * One group profile of a post: id, optional picture, platform.
 */
package com.talravex.app.feature.posts.detail

data class PostDetailGroupProfile(
    val id: String,
    val picture: String?,
    val platform: String,
)
