package com.talravex.app.core.datastore

/** Day the week starts on. */
enum class WeekStartDay { MONDAY, SUNDAY }
