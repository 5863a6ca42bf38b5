package com.talravex.app.core.designsystem.components

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

object TrialBannerPolicy {
    /** Показывать баннер со дня N до конца. */
    const val LAST_DAYS: Int = 3

    /** Сколько часов не показывать снова после скрытия баннера. */
    const val SNOOZE_HOURS: Long = 24L

    /**
     * Сколько дней осталось (если баннер надо показать).
     * null — не показывать.
     */
    fun daysLeftIfVisible(
        isTrial: Boolean,
        finishPlanIso: String?,
        accountId: Long?,
        dismissedAtMillis: Long?,
        dismissedAccountId: Long?,
        nowMillis: Long = System.currentTimeMillis(),
    ): Int? {
        if (!isTrial) return null
        if (accountId == null) return null
        if (finishPlanIso.isNullOrBlank()) return null
        val finish = parseFinishPlan(finishPlanIso) ?: return null
        val now = Instant.ofEpochMilli(nowMillis)
        // toDays truncates, so 3 days 23 hours gives 3 and shows, while 4 days 1 hour gives 4 and
        // hides. An expired plan counts as 0.
        val daysLeft = Duration.between(now, finish).let { d ->
            if (d.isNegative || d.isZero) 0 else d.toDays().toInt()
        }
        if (daysLeft > LAST_DAYS) return null
        if (dismissedAtMillis == null) return daysLeft
        // A snooze counts only for the account that dismissed it. Any other account sees the
        // banner at once.
        if (dismissedAccountId == null || dismissedAccountId != accountId) return daysLeft
        val h = Duration.between(Instant.ofEpochMilli(dismissedAtMillis), now).toHours()
        // A dismissal 23 hours ago keeps it hidden. After 24 hours or more it shows again.
        return if (h < SNOOZE_HOURS) null else daysLeft
    }

    /** Сначала ISO со смещением, затем ISO-момент; null, если не разобрать. */
    fun parseFinishPlan(iso: String): Instant? =
        runCatching { OffsetDateTime.parse(iso).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(iso) }.getOrNull()
}
