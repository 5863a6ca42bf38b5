package com.talravex.app.feature.posts.composer.widgets

import com.talravex.app.feature.planner.data.dto.PlannerSlotDto

// Maps an item index to the content type of the planner slot at that position.
class PlannerSlotContentTypeOf(internal val contentType: (PlannerSlotDto) -> Any?,
    internal val items: List<PlannerSlotDto>) : (Int) -> Any? {
  /**
   * The index must lie within items; unlike the key, the result may be null.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
