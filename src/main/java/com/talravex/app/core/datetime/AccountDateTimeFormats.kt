package com.talravex.app.core.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The account's date/time display format preferences, applied app-wide.
 *
 * Enums are ints:
 * dateFormat  1=DD/MM/YYYY  2=MM/D/YYYY  3=D MMM YYYY  4=MMM D YYYY(default)  5=YYYY-MM-DD
 * timeFormat  1=24-hour(default)  2=12-hour
 *
 * Use [formatDate]/[formatTime]/[formatDateTime] for date/time display, and
 * [accountDateTimeFormats] to read the current formats.
 */
data class AccountDateTimeFormats(val dateFormat: Int = 4, val timeFormat: Int = 1) {

    /**
     * Any value but 2, including unknown ones, means 24-hour.
     */
    val is24Hour: Boolean get() = timeFormat != 2

    /** Java-time pattern for [dateFormat]. */
    fun datePattern(): String = when (dateFormat) {
        1 -> "dd/MM/yyyy"
        // Month padded, day not: 5 March shows as 03/5 plus the year.
        2 -> "MM/d/yyyy"
        3 -> "d MMM yyyy"
        // Any value not listed here, including 0 or out-of-range values, falls back to format 4.
        5 -> "yyyy-MM-dd"
        else -> "MMM d yyyy" // 4 (default)
    }

    /**
     * Gives e.g. 9:05 PM; the am/pm text follows the locale.
     */
    fun timePattern(): String = if (is24Hour) "HH:mm" else "h:mm a"

    /**
     * Builds a new formatter on each call; the locale sets MMM month names.
     */
    fun dateFormatter(locale: Locale = Locale.getDefault()): DateTimeFormatter =
        DateTimeFormatter.ofPattern(datePattern(), locale)

    fun timeFormatter(locale: Locale = Locale.getDefault()): DateTimeFormatter =
        DateTimeFormatter.ofPattern(timePattern(), locale)

    fun formatDate(date: LocalDate, locale: Locale = Locale.getDefault()): String =
        date.format(dateFormatter(locale))

    fun formatTime(time: LocalTime, locale: Locale = Locale.getDefault()): String =
        time.format(timeFormatter(locale))

    /**
     * Date, then ", ", then time, e.g. "…, 14:30" with defaults.
     */
    fun formatDateTime(dateTime: LocalDateTime, locale: Locale = Locale.getDefault()): String =
        "${formatDate(dateTime.toLocalDate(), locale)}, ${formatTime(dateTime.toLocalTime(), locale)}"
}
