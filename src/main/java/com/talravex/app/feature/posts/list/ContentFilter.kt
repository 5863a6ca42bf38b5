package com.talravex.app.feature.posts.list

/**
 * Media filter on the posts list: [PHOTO], [VIDEO] and [TEXT]. `wireValue` is the value sent for the filter.
 */
enum class ContentFilter(val wireValue: String) { PHOTO("photo"), VIDEO("video"), TEXT("text") }
