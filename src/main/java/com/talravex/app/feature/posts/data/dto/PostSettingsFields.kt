package com.talravex.app.feature.posts.data.dto

/**
 * Post-behaviour settings; every field is optional.
 */
data class PostSettingsFields(
    val shareToFeed: Boolean? = null,
    val disableComments: Boolean? = null,
    val countsDisabled: Boolean? = null,
    val graduationStrategy: String? = null,
    val postOptions: PostOptionsDto? = null,
)
