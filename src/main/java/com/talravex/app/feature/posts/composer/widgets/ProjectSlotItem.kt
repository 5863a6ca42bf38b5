/*
 * Draws the lazy-list row for the project slot at index, which must lie within items, and passes
 * the selected slot back through onProjectSlotSelected on click.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto

@Composable
public fun LazyItemScope.ProjectSlotItem(
  index: Int,
  items: List<ProjectPlannerSlotDto>,
  onProjectSlotSelected: (ProjectPlannerSlotDto) -> Unit,
) {
  val dto = items[index]
  // Remembering by callback and dto keeps one handler instance, so the row gets a new lambda only
  // when either input changes.
  val onClick: () -> Unit = androidx.compose.runtime.remember(onProjectSlotSelected, dto) {
    {
      onProjectSlotSelected(dto)
    }
  }
  ProjectPlannerSlotRow(dto = dto, onClick = onClick)
}
