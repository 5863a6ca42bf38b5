package com.talravex.app.feature.posts.composer.widgets

import com.talravex.app.feature.planner.data.dto.PlannerSlotDto

// Maps an item index to the key of the planner slot at that position.
class PlannerSlotKeyOf(internal val key: (PlannerSlotDto) -> Any, internal val
    items: List<PlannerSlotDto>) : (Int) -> Any {
  /**
   * An index outside items throws IndexOutOfBoundsException before the key function runs.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
