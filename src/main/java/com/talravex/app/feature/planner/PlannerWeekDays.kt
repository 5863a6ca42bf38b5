package com.talravex.app.feature.planner

/** Единый формат дней: в памяти UI — индекс 0..6 (Пн..Вс), в API planner-settings — weekDay 1..6, 0 = воскресенье. */
object PlannerWeekDays {
    /**
     * Index 6 (Sunday) maps to 0, and anything outside 0..6 yields -1.
     */
    fun apiDayForMonFirstIndex(index: Int): Int = when {
        index in 0..5 -> index + 1
        index == 6 -> 0
        else -> -1
    }

    fun monFirstIndexForApiDay(weekDay: Int): Int = when (weekDay) {
        // Both 0 and 7 are read as Sunday, but the reverse mapping always emits 0.
        0, 7 -> 6
        in 1..6 -> weekDay - 1
        else -> -1
    }
}
