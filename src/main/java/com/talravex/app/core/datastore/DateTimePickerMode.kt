package com.talravex.app.core.datastore

/** Стиль выбора даты-времени (колёса / календарная сетка). */
enum class DateTimePickerMode { WHEEL, CALENDAR }
