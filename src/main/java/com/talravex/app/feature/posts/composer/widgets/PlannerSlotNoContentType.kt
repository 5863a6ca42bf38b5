package com.talravex.app.feature.posts.composer.widgets

// Default content type for planner slot items: always null.
object PlannerSlotNoContentType : (Any?) -> Nothing? {
  /**
   * Returning null for every item makes all planner slots share one content type.
   */
  override fun invoke(p1: Any?): Nothing? = null
}
