package com.talravex.app.feature.posts.list

/**
 * Range the posts calendar shows: `MONTH` = a whole month, `DAY` = a single day.
 */
enum class CalendarScope { MONTH, DAY }
