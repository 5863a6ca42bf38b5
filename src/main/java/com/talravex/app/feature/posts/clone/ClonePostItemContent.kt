/*
 * Renders one profile row of a lazy list by index, reading the selection, enabled and source flags
 * from the current UI state and wiring a click that toggles that profile.
 */
package com.talravex.app.feature.posts.clone

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.talravex.app.feature.profiles.data.dto.ProfileDto

class ClonePostItemContent(
    private val items: List<ProfileDto>,
    private val viewModel: ClonePostViewModel,
    private val uiStateDelegate: State<ClonePostUiState>,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    it: Int,
  ) {
    val profile = items[it]
    val isSelected = uiStateDelegate.value.selectedProfileIds.contains(profile.id)
    val isEnabled = uiStateDelegate.value.isEnabled(profile.id)
    val isSource = profile.id == uiStateDelegate.value.sourceProfileId
    // The click lambda is remembered per view model and profile, so recomposition reuses one
    // instance until either changes.
    CloneProfileRow(
        profile,
        isSelected,
        isEnabled,
        isSource,
        null,
        remember(viewModel, profile) { { viewModel.toggle(profile.id) } },
    )
  }
}
