package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import com.talravex.app.feature.planner.data.dto.PlannerSlotDto
import com.talravex.app.feature.posts.composer.ComposerUiState
import com.talravex.app.feature.posts.composer.parseApiDateTime
import com.talravex.app.feature.projects.data.dto.ProjectPlannerSlotDto

/**
 * Free planner slots: the profile's open slots, or in a project the cells of the chosen planner.
 * Picking a slot sets the schedule.
 */
@Composable
fun PlannerSlotsSheet(
    uiState: ComposerUiState,
    onSlotSelected: (PlannerSlotDto) -> Unit,
    onProjectPlannerSelected: (Long) -> Unit,
    onProjectSlotSelected: (ProjectPlannerSlotDto) -> Unit,
    onDismiss: () -> Unit,
) {
    val project = uiState.projectId != null
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberExpandedSheetState()) {
        Column {
            Text(
                stringResource(R.string.composer_planner_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            )
            if (project) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.padding(horizontal = 20.dp),
                ) {
                    items(uiState.projectPlanners.size) { i ->
                        val planner = uiState.projectPlanners[i]
                        FilterChip(
                            selected = planner.id == uiState.selectedProjectPlannerId,
                            onClick = { onProjectPlannerSelected(planner.id) },
                            label = { Text(planner.name) },
                        )
                    }
                }
            }
            val loading = if (project) uiState.isLoadingProjectPlanners else uiState.isLoadingPlannerSlots
            val empty = if (project) uiState.projectPlannerSlots.isEmpty() else uiState.plannerSlots.isEmpty()
            Box(Modifier.fillMaxWidth().heightIn(min = 120.dp).padding(bottom = 24.dp), contentAlignment = Alignment.TopCenter) {
                when {
                    loading -> CircularProgressIndicator(Modifier.padding(24.dp))
                    empty -> Text(
                        stringResource(if (project) R.string.composer_planner_empty_project else R.string.composer_planner_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(24.dp),
                    )
                    project -> LazyColumn {
                        val slots = uiState.projectPlannerSlots
                        items(slots.size, contentType = ProjectSlotContentTypeOf(ProjectSlotNoContentType, slots)) {
                            ProjectSlotItem(it, slots, onProjectSlotSelected)
                        }
                    }
                    else -> LazyColumn {
                        val slots = uiState.plannerSlots
                        items(slots.size, contentType = PlannerSlotContentTypeOf(PlannerSlotNoContentType, slots)) {
                            PlannerSlotItem(it, slots, onSlotSelected)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PlannerSlotRow(slot: PlannerSlotDto, onClick: () -> Unit) = SlotRow(slot.time_iso, onClick)

@Composable
fun ProjectPlannerSlotRow(dto: ProjectPlannerSlotDto, onClick: () -> Unit) = SlotRow(dto.time_iso, onClick)

@Composable
private fun SlotRow(timeIso: String?, onClick: () -> Unit) {
    val at = timeIso?.let(::parseApiDateTime)
    Row(
        Modifier.fillMaxWidth().clickable(enabled = at != null, onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
    ) {
        Text(at?.let { accountDateTimeFormats().formatDateTime(it) } ?: timeIso.orEmpty())
    }
}
