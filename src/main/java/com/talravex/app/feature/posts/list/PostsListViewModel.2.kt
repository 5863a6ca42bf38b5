package com.talravex.app.feature.posts.list

import com.talravex.app.core.datastore.WeekStartDay
import com.talravex.app.feature.posts.composer.parseApiDateTime
import com.talravex.app.feature.posts.data.dto.PostDto
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

internal val CALENDAR_BOUND_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private const val PAGE_SIZE = 20
private const val CALENDAR_LIMIT = 100

/** Date part of the post's `publish_at`, or null when it is missing or blank. */
fun PostDto.publishDate(): LocalDate? = publishDateTime()?.toLocalDate()

/** Time part of the post's `publish_at`, or null when it is missing or blank. */
fun PostDto.publishTime(): LocalTime? = publishDateTime()?.toLocalTime()

private fun PostDto.publishDateTime(): LocalDateTime? =
    publish_at?.takeIf { it.isNotBlank() }?.let { parseApiDateTime(it) }

/**
 * First and last day shown in the month grid: the month padded with the leading days of the first
 * week and the trailing days of the last week, according to [weekStartDay].
 */
fun calendarGridDateRange(
    month: YearMonth,
    weekStartDay: WeekStartDay,
): Pair<LocalDate, LocalDate> {
    val first = month.atDay(1)
    val firstDow = when (weekStartDay) {
        // DayOfWeek.value runs Mon=1..Sun=7; firstDow is how many days of the previous month fill
        // the first row.
        WeekStartDay.SUNDAY -> first.dayOfWeek.value % 7 // Sun=0..Sat=6
        WeekStartDay.MONDAY -> (first.dayOfWeek.value + 6) % 7 // Mon=0..Sun=6
    }
    // Days of the next month that complete the last row, e.g. 30 days with firstDow 3: 33 % 7 = 5,
    // so 2 days and 35 cells; the outer % 7 turns an exact fit into 0, not a spare week.
    val trailingPad = (7 - (month.lengthOfMonth() + firstDow) % 7) % 7
    return first.minusDays(firstDow.toLong()) to month.atEndOfMonth().plusDays(trailingPad.toLong())
}

internal val LocalDate.yearMonth: YearMonth get() = YearMonth.from(this)
