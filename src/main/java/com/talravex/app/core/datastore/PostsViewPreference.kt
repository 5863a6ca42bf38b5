package com.talravex.app.core.datastore

/**
 * Предпочтительный вид постов, выбранный в настройках.
 */
enum class PostsViewPreference {
    CALENDAR,
    LIST,
    GRID,
}
