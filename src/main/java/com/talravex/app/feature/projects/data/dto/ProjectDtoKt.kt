@file:JvmName("ProjectDtoKt")

package com.talravex.app.feature.projects.data.dto

import java.time.LocalDateTime
import java.time.OffsetDateTime

/** Локальное время слота; null, если time_iso нет или его не удалось разобрать. */
fun ProjectPlannerSlotDto.localDateTime(): LocalDateTime? =
    time_iso?.let { runCatching { OffsetDateTime.parse(it).toLocalDateTime() }.getOrNull() }
