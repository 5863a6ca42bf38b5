package com.talravex.app.feature.planner.data.dto

import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Парсит [time_iso] (ISO 8601 с offset) в LocalDateTime.
 * Возвращает null, если поле отсутствует или парсинг упал.
 */
fun PlannerSlotDto.localDateTime(): LocalDateTime? {
    val iso = time_iso ?: return null
    return runCatching {
        // Drops the offset without converting, so the sent wall-clock time is kept.
        OffsetDateTime.parse(iso).toLocalDateTime()
    }.getOrNull()
}
