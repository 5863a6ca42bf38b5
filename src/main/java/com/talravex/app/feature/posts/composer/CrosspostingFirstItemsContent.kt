/*
 * Draws the first crossposting list's row for one index: it reads the profile from list, derives
 * selection and crosspost state from uiState, and hands CrosspostingProfileRow a toggle bound to
 * that profile.
 */
package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Строка профиля в первом списке кросспостинга. */
class CrosspostingFirstItemsContent(
    private val list: List<ProfileDto>,
    private val uiState: ComposerUiState,
    private val viewModel: ComposerViewModel,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        it: Int,
    ) {
        // The index must lie within list, or this lookup throws.
        val profile = list[it]
        val selected = profile.id in uiState.selectedProfileIds
        val crosspostEnabled = uiState.isCrosspostProfileEnabled(profile.id)
        // Keyed on viewModel and profile, so recompositions reuse one callback instance.
        val onToggle = remember(viewModel, profile) { CrosspostProfileToggleFirst(viewModel, profile) }
        CrosspostingProfileRow(
                profile,
                selected,
                crosspostEnabled,
                onToggle,
                true,
        )
    }
}
