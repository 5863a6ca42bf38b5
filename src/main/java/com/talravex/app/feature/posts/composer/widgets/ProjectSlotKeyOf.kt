package com.talravex.app.feature.posts.composer.widgets

import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto

// Maps an item index to the key of the project slot at that position.
class ProjectSlotKeyOf(internal val key: (ProjectPlannerSlotDto) -> Any, internal val
    items: List<ProjectPlannerSlotDto>) : (Int) -> Any {
  /**
   * An index outside items throws IndexOutOfBoundsException before the key function runs.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
