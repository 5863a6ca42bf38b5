/*
 * Renders the settings screen for project planners from the view model's UI state, which is
 * collected in a lifecycle-aware way, and forwards every user action to view model methods:
 * creating, selecting and deleting planners, picking a time, toggling weekdays, and adding or
 * deleting slots. Two confirmation dialogs are shown only while their state flags are set. The
 * body shows a spinner while loading; otherwise it shows the planner chips, a time and add row,
 * weekday chips, any error, and the slot list. Weekdays pass between Monday-first display
 * positions and the day values kept in state through PlannerWeekDays, in both directions.
 */
package com.talravex.app.feature.planner.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.feature.planner.PlannerWeekDays
import com.talravex.app.feature.planner.data.dto.PlannerSettingDto

// The screen's fixed composable pieces (titles, labels, icons) are the hand-kept singletons.
private typealias ProjectPlannerSingletons = ComposableSingletonsProjectPlannerSettingsScreen

/**
 * Returns the seven short day labels in Monday-first order, so index 0 is Monday and index 6 is
 * Sunday. Both the weekday chips and the slot rows index this list with PlannerWeekDays positions,
 * so the order must match. It is composable because stringResource reads resources through the
 * composition.
 */
@Composable
internal fun weekdayLabels(): List<String> = listOf(
    stringResource(R.string.planner_weekday_mon),
    stringResource(R.string.planner_weekday_tue),
    stringResource(R.string.planner_weekday_wed),
    stringResource(R.string.planner_weekday_thu),
    stringResource(R.string.planner_weekday_fri),
    stringResource(R.string.planner_weekday_sat),
    stringResource(R.string.planner_weekday_sun),
)

@Composable
fun ProjectPlannerSettingsScreen(
    onBack: () -> Unit,
    viewModel: ProjectPlannerSettingsViewModel = hiltViewModel(),
) {
    // Every branch below reads this snapshot, so each new state emission from the view model
    // recomposes the whole screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Resolved once here and passed down, so the chips and the slot rows share the same label
    // list.
    val dayNames = weekdayLabels()
    // The border and title colors come from the app's design-system extension on the theme, not
    // from the Material color scheme.
    val opChrome = MaterialTheme.opChrome
    val dayChipBorder = opChrome.formBorder
    val slotTitleColor = opChrome.body

    // The dialog is visible only while the view model keeps this flag set. Dismissing by tapping
    // outside and pressing cancel both call the same view model method. Every keystroke in the
    // field goes to onNewPlannerNameChange, and the field shows whatever the state holds
    // afterwards.
    if (state.createPlannerDialogOpen) {
        AlertDialog(
            onDismissRequest = viewModel::dismissCreatePlannerDialog,
            title = ProjectPlannerSingletons.createDialogTitle,
            text = {
                OutlinedTextField(
                    value = state.newPlannerName,
                    onValueChange = viewModel::onNewPlannerNameChange,
                    placeholder = ProjectPlannerSingletons.plannerNameHint,
                    singleLine = true,
                    shape = OpButtonShape,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
            confirmButton = {
                TextButton(onClick = viewModel::createPlanner, content = ProjectPlannerSingletons.createButtonLabel)
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissCreatePlannerDialog, content = ProjectPlannerSingletons.createCancelButtonLabel)
            },
        )
    }

    // Shown while the delete flag is set; confirming deletes whichever planner is selected at that
    // moment.
    if (state.deletePlannerDialogOpen) {
        // With no selected planner the name is empty, so the message is still built but has a
        // blank name in it.
        val plannerName = state.selectedPlanner?.name.orEmpty()
        AlertDialog(
            onDismissRequest = viewModel::dismissDeletePlannerDialog,
            title = ProjectPlannerSingletons.deleteDialogTitle,
            text = {
                Text(
                    stringResource(
                        R.string.project_planner_delete_confirm_message,
                        plannerName,
                    ),
                )
            },
            confirmButton = {
                TextButton(onClick = viewModel::confirmDeleteSelectedPlanner, content = ProjectPlannerSingletons.deleteButtonLabel)
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissDeletePlannerDialog, content = ProjectPlannerSingletons.deleteCancelButtonLabel)
            },
        )
    }

    // The top bar is drawn in both the loading and the loaded states, so the add action can be
    // tapped even while data loads.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ProjectPlannerSingletons.appBarTitle,
                navigationIcon = {
                    IconButton(onClick = onBack, content = ProjectPlannerSingletons.backIcon)
                },
                actions = {
                    IconButton(onClick = viewModel::openCreatePlannerDialog, content = ProjectPlannerSingletons.addPlannerIcon)
                    if (state.selectedPlannerId != null) {
                        // Delete is offered only when a planner id is selected, because confirming
                        // acts on the selected planner.
                        IconButton(onClick = viewModel::openDeletePlannerDialog, content = ProjectPlannerSingletons.deletePlannerIcon)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { inner ->
        if (state.isLoading) {
            // While loading, the spinner replaces the whole body, and no chips, slots or time
            // picker state exist in the composition.
            Box(modifier = Modifier.padding(inner).fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            // The column scrolls vertically. The inner padding from the scaffold is applied before
            // the scroll so content clears the top bar, and the 16 dp padding comes after it so
            // the margin scrolls with the content.
            Column(
                modifier = Modifier
                    .padding(inner)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Always shown at the top, even when there are no planners.
                Text(
                    stringResource(R.string.project_planner_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The early return skips every control below, so time, weekdays and slots can only
                // be edited once at least one planner exists.
                if (state.planners.isEmpty()) {
                    Text(
                        stringResource(R.string.project_planner_empty),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Without planners there is nothing to configure.
                    return@Column
                } else {
                    // The planner chips sit in one horizontally scrolling row, so any number of
                    // planners fits without wrapping.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A chip counts as selected by comparing ids, so at most one chip is
                        // highlighted, and none is when selectedPlannerId is null.
                        state.planners.forEach { planner ->
                            FilterChip(
                                selected = state.selectedPlannerId == planner.id,
                                onClick = { viewModel.selectPlanner(planner.id) },
                                label = {
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // The 10 dp dot shows the planner's stored color, falling
                                        // back to the default when the color string can't be
                                        // parsed.
                                        Box(
                                            modifier = Modifier
                                                .size(10.dp)
                                                .background(parsePlannerColor(planner.color), CircleShape),
                                        )
                                        Text(planner.name)
                                    }
                                },
                            )
                        }
                    }
                }

                // This row edits the time for a new slot and adds the slot; the weekdays chosen in
                // the next row are read from state, not passed here.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Whether the picker is open lives only in this composition, not in the view
                    // model. Leaving the loaded branch, for example when loading starts again,
                    // drops it and closes the picker.
                    var showTime by remember { mutableStateOf(false) }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp)
                            .clip(OpButtonShape)
                            .border(1.5.dp, MaterialTheme.colorScheme.outline, OpButtonShape)
                            .clickable { showTime = true }
                            .padding(horizontal = 14.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Displays the pending time exactly as the state holds it; tapping
                        // anywhere on the bordered box opens the picker.
                        Text(state.newTime, style = MaterialTheme.typography.bodyLarge)
                    }
                    if (showTime) {
                        // The picker starts from the current pending time. Confirming first sends
                        // the chosen value to the view model and then closes the picker;
                        // dismissing closes it without changing anything.
                        PlannerTimePickerDialog(
                            initial = state.newTime,
                            onConfirm = {
                                viewModel.onTimeChange(it)
                                showTime = false
                            },
                            onDismiss = { showTime = false },
                        )
                    }

                    // The gradient add button has no arguments of its own: addSlot is a method
                    // reference, so the values it needs are taken from the view model's state.
                    Row(
                        modifier = Modifier
                            .height(48.dp)
                            .clip(OpButtonShape)
                            .background(OpBrandGradient)
                            .clickable(onClick = viewModel::addSlot)
                            .padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label is always white because it sits on the brand gradient.
                        Text(
                            stringResource(R.string.planner_add_slot),
                            color = Color.White,
                            style = MaterialTheme.typography.labelLarge.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold),
                        )
                    }
                }

                // The seven chips share the row width equally through weight(1f), so they stay
                // aligned on narrow screens.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // monIdx is the Monday-first display position. It is converted to the day
                    // value used by state and by toggleWeekday, so selection and toggling work in
                    // that form and never use the display index.
                    dayNames.forEachIndexed { monIdx, label ->
                        val apiDay = PlannerWeekDays.apiDayForMonFirstIndex(monIdx)
                        // More than one day can be selected at once, because selectedWeekdays is
                        // checked with contains.
                        val selected = state.selectedWeekdays.contains(apiDay)
                        ProjectWeekdayChip(
                            label = label,
                            selected = selected,
                            borderColor = dayChipBorder,
                            onClick = { viewModel.toggleWeekday(apiDay) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }

                // state is a delegated property, so Kotlin cannot smart-cast errorMessage after
                // the null check; orEmpty supplies the non-null String that Text needs.
                if (state.errorMessage != null) {
                    Text(
                        state.errorMessage.orEmpty(),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // With no slots only a placeholder is shown; otherwise a header in upper case and
                // one row per slot follow.
                if (state.slots.isEmpty()) {
                    Text(
                        stringResource(R.string.planner_no_slots),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.planner_your_slots_header).uppercase(),
                            style = MaterialTheme.typography.labelSmall.copy(
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.7.sp,
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // Each row deletes by its own slot id, which is captured in the lambda
                        // when the row is composed.
                        state.slots.forEach { slot ->
                            ProjectPlannerSlotRow(
                                dto = slot,
                                dayNames = dayNames,
                                borderColor = dayChipBorder,
                                titleColor = slotTitleColor,
                                onDelete = { viewModel.deleteSlot(slot.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one saved slot as a bordered row holding its day label, its time and a delete button. The
 * day stored in the DTO is mapped back to a Monday-first position to pick a label from dayNames.
 */
@Composable
private fun ProjectPlannerSlotRow(
    dto: PlannerSettingDto,
    dayNames: List<String>,
    borderColor: Color,
    titleColor: Color,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.5.dp, borderColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is the reverse of the mapping the weekday chips use, so a slot shows the same label
        // as the chip that created it.
        val monFirstIndex = PlannerWeekDays.monFirstIndexForApiDay(dto.week_day)
        // Any position outside 0..6, for example from an unexpected week_day value, shows "?"
        // instead of throwing an index error.
        val dayLabel = if (monFirstIndex in dayNames.indices) dayNames[monFirstIndex] else "?"
        Text(
            dayLabel,
            modifier = Modifier.width(30.dp),
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The time string is shown as stored in the DTO, with no reformatting, and it takes the
        // remaining width between the day label and the delete button.
        Text(
            dto.time,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            ),
            color = titleColor,
        )
        IconButton(
            onClick = onDelete,
            modifier = Modifier.size(26.dp),
            content = ProjectPlannerSingletons.deleteSlotIcon,
        )
    }
}

/**
 * Draws a fixed-height day chip. When selected it is filled with the brand gradient and has white
 * text; otherwise it has a border only and muted text. The chip itself holds no state, so whether
 * it is selected comes only from the caller.
 */
@Composable
internal fun ProjectWeekdayChip(
    label: String,
    selected: Boolean,
    borderColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before the background and before clickable, so both the gradient and the press
    // ripple follow the 9 dp rounded corners.
    Box(
        modifier = modifier
            .height(32.dp)
            .clip(RoundedCornerShape(9.dp))
            .then(
                if (selected) {
                    Modifier.background(OpBrandGradient)
                } else {
                    Modifier.border(1.5.dp, borderColor, RoundedCornerShape(9.dp))
                },
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The label is kept to one line with an ellipsis, because a weighted chip can get narrower
        // than the day text.
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 11.5.sp,
                fontWeight = FontWeight.Bold,
            ),
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// Accepts "#RGB" or "#RRGGBB"; anything else falls back to the default planner color.
private fun parsePlannerColor(hex: String?): Color {
    // Null, blank or "#"-only input becomes an empty string; length 0 then hits the default
    // branch. Only one leading "#" is removed.
    val value = hex?.trim()?.removePrefix("#").orEmpty()
    return try {
        when (value.length) {
            // Short form is expanded by doubling each digit, so "f0a" becomes "#ff00aa" before
            // parsing.
            3 -> Color(android.graphics.Color.parseColor("#${value[0]}${value[0]}${value[1]}${value[1]}${value[2]}${value[2]}"))
            // Six characters are parsed as an opaque color; strings of any other length, such as
            // eight-digit ones with alpha, are not parsed and use the default.
            6 -> Color(android.graphics.Color.parseColor("#$value"))
            else -> Color(0xFF1DA1F2)
        }
    } catch (_: Throwable) {
        // parseColor throws on non-hex characters, for example "zzzzzz", so a malformed value
        // falls back here instead of crashing the chip row.
        Color(0xFF1DA1F2)
    }
}
