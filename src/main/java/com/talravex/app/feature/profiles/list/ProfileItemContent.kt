/*
 * Draws one selectable candidate row of a lazy list. It looks up the item at an index and works
 * out whether it is checked from the shared set of selected ids. Tapping the row or its checkbox
 * runs the same ProfileToggleAction, which adds or removes that id. While isSaving is true, both
 * the row click and the checkbox are disabled.
 */
package com.talravex.app.feature.profiles.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talravex.app.core.designsystem.OpChrome
import com.talravex.app.core.designsystem.OpTeal
import com.talravex.app.core.designsystem.components.ProfileAvatar

/** Selectable row for one candidate profile in the add-profiles sheet. */
internal class ProfileItemContent(
    private val items: List<MovableProfileCandidate>,
    private val isSaving: Boolean,
    private val selectedIdsState: MutableState<Set<String>>,
    private val chrome: OpChrome,
) {
    /**
     * Called once for each lazy item; index must lie within items, or the lookup throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        val profile = item.profile
        // Reading selectedIdsState.value here subscribes the row, so replacing the set recomposes
        // it with a fresh checked flag.
        val checked = profile.id in selectedIdsState.value
        // Keying on checked rebuilds the action after each toggle, so it never works from a stale
        // flag. For example, an id not in the set gives checked false, and the action adds the id.
        // Then checked becomes true, and the new action removes it.
        val toggle = remember(isSaving, selectedIdsState, checked, profile) {
            ProfileToggleAction(isSaving, checked, profile, selectedIdsState)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable(enabled = !isSaving, onClick = toggle)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileAvatar(
                picture = profile.picture,
                platform = profile.platform,
                size = 38.dp,
                status = profile.status,
            )
            // weight(1f) gives the text column the width left between the avatar and the checkbox,
            // so long labels end in an ellipsis instead of pushing the checkbox out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = profile.displayLabel(),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = buildString {
                        append(platformDisplayName(profile.platform))
                        // The section is added only when it is non-null and non-blank. "Work"
                        // gives the platform name followed by " · Work"; null or "  " gives the
                        // platform name alone.
                        if (!item.currentSectionName.isNullOrBlank()) append(" · ${item.currentSectionName}")
                    },
                    style = MaterialTheme.typography.bodySmall,
                    color = chrome.secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Keyed on toggle, so the listener is rebuilt whenever the toggle action is, and the
            // checkbox always runs the current one.
            val onCheckedChange = remember(toggle) {
                ProfileCheckedChangeListener(toggle)
            }
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = !isSaving,
                colors = CheckboxDefaults.colors(
                    checkedColor = OpTeal,
                    checkmarkColor = Color.White,
                ),
            )
        }
    }
}
