package com.talravex.app.core.datastore

/**
 * Предпочтительный по умолчанию масштаб экрана «Календарь».
 */
enum class CalendarScopePreference { MONTH, DAY }
