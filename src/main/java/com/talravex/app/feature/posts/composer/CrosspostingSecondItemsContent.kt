/*
 * Draws one row of the second crossposting list: the profile at the index is checked against
 * uiState for crosspost availability and selection, then shown with a toggle bound to it.
 */
package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Строка профиля во втором списке кросспостинга. */
class CrosspostingSecondItemsContent(
    private val list: List<ProfileDto>,
    private val uiState: ComposerUiState,
    private val viewModel: ComposerViewModel,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        it: Int,
    ) {
        // Throws if the index is outside list.
        val profile = list[it]
        val crosspostEnabled = uiState.isCrosspostProfileEnabled(profile.id)
        val selected = profile.id in uiState.selectedProfileIds
        // Remembered per viewModel and profile, so the row receives the same callback across
        // recompositions.
        val onToggle = remember(viewModel, profile) { CrosspostProfileToggleSecond(viewModel, profile) }
        CrosspostingProfileRow(
                profile,
                selected,
                crosspostEnabled,
                onToggle,
        )
    }
}
