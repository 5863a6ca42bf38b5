package com.talravex.app.feature.posts.composer.widgets

// Default content type for project slot items: always null.
object ProjectSlotNoContentType : (Any?) -> Nothing? {
  /**
   * Returning null for every item makes all project slots share one content type.
   */
  override fun invoke(p1: Any?): Nothing? = null
}
