/*
 * Draws the lazy-list row for the planner slot at index, which must be within items, and reports
 * that slot when the row is clicked.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talravex.app.feature.planner.data.dto.PlannerSlotDto

@Composable
public fun LazyItemScope.PlannerSlotItem(
  index: Int,
  items: List<PlannerSlotDto>,
  onSlotSelected: (PlannerSlotDto) -> Unit,
) {
  val slot = items[index]
  // Keyed on callback and slot, so recompositions reuse one handler until either changes.
  val onClick: () -> Unit = androidx.compose.runtime.remember(onSlotSelected, slot) {
    {
      onSlotSelected(slot)
    }
  }
  PlannerSlotRow(slot = slot, onClick = onClick)
}
