package com.talravex.app.feature.posts.list

/**
 * The post-type filters, in UI order. [wireValue] is the value sent for the filter.
 */
enum class PostTypeFilter(val wireValue: String) { FEED("feed"), STORY("story"), REELS("reels"), SHORTS("shorts"), AUTODELETE("autodelete") }
