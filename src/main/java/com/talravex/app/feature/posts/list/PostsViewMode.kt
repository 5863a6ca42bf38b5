package com.talravex.app.feature.posts.list

/** Display modes of the posts screen. */
enum class PostsViewMode { CALENDAR, LIST, GRID }
