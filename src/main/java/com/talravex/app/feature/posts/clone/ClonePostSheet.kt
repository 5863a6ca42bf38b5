/*
 * Shows the post-clone destination picker as a modal bottom sheet driven by ClonePostViewModel.
 * The sheet asks the view model to load on first composition and whenever either source id
 * changes, then redraws from the collected uiState. Sections with no kind become a flat, labelled
 * run of lazy items, while each folder or project section is a single lazy item drawn by
 * CloneSectionCard inside a TintedCard. Every row and header sends its taps to the view model's
 * toggle methods. The selected, enabled and source flags all come from that one uiState, so the
 * composables keep no selection of their own.
 */
package com.talravex.app.feature.posts.clone

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpGray
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.components.ProfileAvatar
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.profiles.list.ProfileSection
import com.talravex.app.feature.profiles.list.SectionKind

/**
 * Bottom sheet for picking the destination profiles when cloning a post.
 *
 * Profiles are grouped into sections: unassigned ones are listed flat, folders and
 * projects are shown as cards tinted in the section color. Tapping a row toggles the
 * profile, tapping a section header toggles the whole section. Rows that can't be
 * selected are dimmed; the source profile is labelled as the same profile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClonePostSheet(
    sourceProfileId: String,
    sourcePostId: String,
    onDismiss: () -> Unit,
    onContinue: (List<String>) -> Unit,
    viewModel: ClonePostViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection stops updates while the screen is below STARTED, and every branch
    // below reads this one snapshot.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on both ids, so load runs on entry and again only when one of them changes, not on
    // each recomposition.
    LaunchedEffect(sourceProfileId, sourcePostId) {
        viewModel.load(sourceProfileId, sourcePostId)
    }

    val sheetState = rememberExpandedSheetState()

    // A swipe or scrim tap calls the same onDismiss as the Cancel button, so the caller decides
    // when the sheet leaves composition.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.clone_sheet_title),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The current selection count is passed as the format argument, so the
                    // subtitle changes on every toggle.
                    Text(
                        text = stringResource(R.string.clone_sheet_subtitle, uiState.selectedProfileIds.size),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel), fontWeight = FontWeight.Medium) }
            }
            Text(
                text = stringResource(R.string.clone_sheet_help),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            )

            // Order matters: loading wins over everything, and an error replaces the list only
            // when there are no sections. If sections exist, the list is drawn and the error is
            // not shown here.
            when {
                uiState.isLoading -> Box(
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(36.dp))
                }

                // orEmpty only satisfies the nullable type, because this branch is reached only
                // with a non-null errorMessage.
                uiState.errorMessage != null && uiState.sections.isEmpty() -> Text(
                    text = uiState.errorMessage.orEmpty(),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 24.dp),
                )

                else -> LazyColumn(
                    modifier = Modifier.fillMaxWidth().height(420.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Lazy keys must be unique across the whole list. Unassigned rows use a u-
                    // prefix and cards use project- or folder- keys, and the fixed label key
                    // allows only one section without a kind.
                    uiState.sections.forEach { section ->
                        val kind = section.kind
                        if (kind == null) {
                            // Unassigned section — плоский список без карточки.
                            item(key = "unassigned-label") {
                                Text(
                                    text = stringResource(R.string.profiles_unassigned_label),
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = FontWeight.Bold,
                                        letterSpacing = 1.0.sp,
                                    ),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                                )
                            }
                            items(
                                count = section.profiles.size,
                                key = { "u-${section.profiles[it].id}" },
                            ) { index ->
                                val dto = section.profiles[index]
                                // accentColor is null here, so the same-profile label falls back
                                // to onSurfaceVariant instead of a section tint.
                                CloneProfileRow(
                                    dto = dto,
                                    selected = uiState.selectedProfileIds.contains(dto.id),
                                    enabled = uiState.isEnabled(dto.id),
                                    isSource = dto.id == uiState.sourceProfileId,
                                    accentColor = null,
                                    onToggle = { viewModel.toggle(dto.id) },
                                )
                            }
                        } else {
                            // The card, with its header and all its rows, is one lazy item, so its
                            // rows are not recycled one by one.
                            item(key = sectionKey(kind)) {
                                CloneSectionCard(
                                    section = section,
                                    state = uiState,
                                    onToggleSection = { viewModel.toggleSection(section) },
                                    onToggleProfile = viewModel::toggle,
                                )
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(16.dp))
            // The button is disabled while loading or with nothing selected, and onClick checks
            // again, so onContinue is never called with an empty list.
            Button(
                onClick = {
                    val ids = uiState.selectedProfileIds.toList()
                    if (ids.isNotEmpty()) onContinue(ids)
                },
                enabled = uiState.selectedProfileIds.isNotEmpty() && !uiState.isLoading,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            ) { Text(stringResource(R.string.clone_sheet_continue), fontWeight = FontWeight.SemiBold) }
        }
    }
}

/**
 * Draws one folder or project section: a header that toggles the whole section through
 * onToggleSection, followed by that section's profile rows. All selection flags are read from the
 * passed ClonePostUiState.
 */
@Composable
private fun CloneSectionCard(
    section: ProfileSection,
    state: ClonePostUiState,
    onToggleSection: () -> Unit,
    onToggleProfile: (String) -> Unit,
) {
    // An unassigned section gets no card, so a null kind draws nothing; the sheet only passes
    // sections that have a kind.
    val kind = section.kind ?: return
    val chrome = MaterialTheme.opChrome
    // A missing or unreadable color becomes OpGray, so the card always has an accent to tint with.
    val accent = parseSectionColor(section.color)
    // On light themes the profile count is drawn in a darkened shade of the section color.
    val tint = if (chrome.isDark) accent else darkenForTint(accent)
    val sectionToggleEnabled = state.isSectionToggleEnabled(section)
    val sectionFullySelected = state.isSectionFullySelected(section)
    val sectionPartiallySelected = state.isSectionPartiallySelected(section)

    // In the header, the click is added only when the section toggle is enabled. Alpha is last in
    // the chain, so avatar, name, count and icon all dim to 0.45 together. Clip comes before
    // clickable, so the ripple follows the rounded corners.
    TintedCard(color = accent) {
        // Section header: avatar + name + count + checkbox.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .then(if (sectionToggleEnabled) Modifier.clickable(onClick = onToggleSection) else Modifier)
                .padding(horizontal = 2.dp, vertical = 4.dp)
                .alpha(if (sectionToggleEnabled) 1f else 0.45f),
        ) {
            SectionAvatar(kind = kind, name = section.name, color = accent)
            Text(
                text = section.name,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.5.sp,
                ),
                color = chrome.headline,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            // The number is the count of profiles in the section, not how many of them are
            // selected.
            Text(
                text = section.profiles.size.toString(),
                color = tint,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 11.5.sp,
                ),
            )
            // Full and partial selection show the same filled icon. Only the tint tells them
            // apart: primary for full, and primary at 0.55 alpha for partial.
            Icon(
                imageVector = when {
                    sectionFullySelected -> Icons.Filled.CheckCircle
                    sectionPartiallySelected -> Icons.Filled.CheckCircle
                    else -> Icons.Filled.RadioButtonUnchecked
                },
                contentDescription = stringResource(R.string.clone_sheet_select_section_cd),
                modifier = Modifier.size(22.dp),
                tint = when {
                    sectionFullySelected -> MaterialTheme.colorScheme.primary
                    sectionPartiallySelected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.55f)
                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                },
            )
        }

        // A divider comes before every row, including the first, so it also separates the header
        // from the first profile.
        section.profiles.forEach { dto ->
            HorizontalDivider(
                thickness = 1.dp,
                color = accent.copy(alpha = 0.16f),
                modifier = Modifier.padding(horizontal = 2.dp),
            )
            // Rows get the accent at half alpha, which only colors the same-profile label.
            CloneProfileRow(
                dto = dto,
                selected = state.selectedProfileIds.contains(dto.id),
                enabled = state.isEnabled(dto.id),
                isSource = dto.id == state.sourceProfileId,
                accentColor = accent.copy(alpha = 0.5f),
                onToggle = { onToggleProfile(dto.id) },
            )
        }
    }
}

/**
 * Draws one selectable profile line: avatar, display label, an optional same-profile note and a
 * check icon that follows selected.
 */
@Composable
internal fun CloneProfileRow(
    dto: ProfileDto,
    selected: Boolean,
    enabled: Boolean,
    isSource: Boolean,
    accentColor: Color?,
    onToggle: () -> Unit,
) {
    // A row stays clickable when it is enabled or already selected, so a selected profile that is
    // no longer enabled can still be unselected. Rows that are neither get no click and 0.4 alpha.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .fillMaxWidth()
            .then(if (enabled || selected) Modifier.clickable(onClick = onToggle) else Modifier)
            .padding(horizontal = 2.dp, vertical = 8.dp)
            .alpha(if (enabled || selected) 1f else 0.4f),
    ) {
        ProfileAvatar(picture = dto.picture, platform = dto.platform, size = 36.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = dto.displayLabel(),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // isSource only adds the label; whether the source profile can be picked depends on
            // enabled.
            if (isSource) {
                Text(
                    text = stringResource(R.string.clone_sheet_same_profile),
                    style = MaterialTheme.typography.bodySmall,
                    color = accentColor ?: MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // With a null contentDescription this icon is not announced, unlike the section header
        // icon, which has a description.
        Icon(
            imageVector = if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
        )
    }
}

/** Card with background and border in the section color; the alphas depend on chrome.isDark. */
@Composable
private fun TintedCard(color: Color, content: @Composable ColumnScope.() -> Unit) {
    val chrome = MaterialTheme.opChrome
    val isDark = chrome.isDark
    val bgAlpha = if (isDark) 0.16f else 0.07f
    val borderAlpha = if (isDark) 0.35f else 0.20f
    // The background and border use the same rounded shape after the clip, and padding comes last,
    // so content sits inside the 1 dp border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CloneCardRadius))
            .background(color.copy(alpha = bgAlpha))
            .border(BorderStroke(1.dp, color.copy(alpha = borderAlpha)), RoundedCornerShape(CloneCardRadius))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        content = content,
    )
}

/**
 * Draws a 26 dp circle with a folder icon for folders. For projects it shows the name's first
 * character uppercased, or P when the name is empty.
 */
@Composable
private fun SectionAvatar(kind: SectionKind, name: String, color: Color) {
    Box(
        modifier = Modifier
            .size(26.dp)
            .clip(CircleShape)
            .background(color.copy(alpha = 0.22f)),
        contentAlignment = Alignment.Center,
    ) {
        // Glyph (icon or initial) in the darkened section color over a translucent fill.
        when (kind) {
            is SectionKind.Folder -> Icon(
                imageVector = Icons.Outlined.Folder,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = darkenForTint(color),
            )
            is SectionKind.Project -> Text(
                text = name.firstOrNull()?.uppercaseChar()?.toString() ?: "P",
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 11.sp,
                ),
                color = darkenForTint(color),
            )
        }
    }
}

/**
 * The when has no else, so a new SectionKind subtype must get its own key prefix here before this
 * compiles. The prefixes keep project and folder keys from colliding.
 */
private fun sectionKey(kind: SectionKind): String = when (kind) {
    is SectionKind.Project -> "project-${kind.projectId}"
    is SectionKind.Folder -> "folder-${kind.uuid}"
}

/**
 * parseColor throws IllegalArgumentException on strings it cannot read, such as one without a
 * leading #. runCatching turns that into null, and both that case and a null hex fall back to
 * OpGray. For example, "#FF8800" parses to an opaque orange.
 */
private fun parseSectionColor(hex: String?): Color {
    if (hex != null) {
        runCatching { Color(AndroidColor.parseColor(hex)) }.getOrNull()?.let { return it }
    }
    return OpGray
}

/** Darkens the color by lowering its HSV value by [factor]. */
private fun darkenForTint(color: Color, factor: Float = 0.18f): Color {
    // Channels are scaled from 0..1 to 0..255 for RGBToHSV, and toInt truncates, so 0.5 becomes
    // 127, not 128. The input alpha is not read.
    val r = (color.red * 255f).toInt()
    val g = (color.green * 255f).toInt()
    val b = (color.blue * 255f).toInt()
    val hsv = FloatArray(3)
    AndroidColor.RGBToHSV(r, g, b, hsv)
    // Only the value (brightness) changes; hue and saturation are kept. With the default 0.18, a
    // pure red at value 1.0 becomes 0.82, and a value of 0.5 becomes 0.41.
    hsv[2] = (hsv[2] * (1f - factor)).coerceIn(0f, 1f)
    // HSVToColor without an alpha argument returns a fully opaque color, so the result is opaque
    // even when the input was translucent.
    return Color(AndroidColor.HSVToColor(hsv))
}

/** Corner radius of the tinted section card. */
private val CloneCardRadius = 14.dp
