package com.talravex.app.feature.posts.composer.widgets

import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto

// Maps an item index to the content type of the project slot at that position.
class ProjectSlotContentTypeOf(internal val contentType: (ProjectPlannerSlotDto) -> Any?,
    internal val items: List<ProjectPlannerSlotDto>) : (Int) -> Any? {
  /**
   * The index must lie within items; unlike the key, the result may be null.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
