package com.talravex.app.feature.posts.composer.widgets

import android.media.AudioAttributes
import android.media.SoundPool
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ViewDay
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.datastore.DateTimePickerMode
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

private const val WHEEL_DAYS = 366
private val WHEEL_ITEM_HEIGHT = 40.dp

/**
 * Date and time of a post: three wheels (day, hour, minute, plus AM/PM in 12 h, as the account's
 * time format says) or the calendar and clock pickers, as [mode] says. The mode button flips and keeps the mode through [onModeChange].
 */
@Composable
fun DateTimePickerSheet(
    initial: LocalDateTime,
    mode: DateTimePickerMode,
    onModeChange: (DateTimePickerMode) -> Unit,
    onConfirm: (LocalDateTime) -> Unit,
    onDismiss: () -> Unit,
) {
    val is24Hour = accountDateTimeFormats().is24Hour
    var value by remember { mutableStateOf(initial.withSecond(0).withNano(0)) }
    var resets by remember { mutableIntStateOf(0) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberExpandedSheetState()) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.composer_when_label),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = {
                    value = LocalDateTime.now().withSecond(0).withNano(0)
                    resets++
                }) {
                    Text(stringResource(R.string.composer_datetime_now))
                }
                IconButton(onClick = {
                    onModeChange(if (mode == DateTimePickerMode.WHEEL) DateTimePickerMode.CALENDAR else DateTimePickerMode.WHEEL)
                }) {
                    if (mode == DateTimePickerMode.WHEEL) {
                        Icon(Icons.Filled.CalendarMonth, stringResource(R.string.composer_datetime_mode_calendar_cd))
                    } else {
                        Icon(Icons.Filled.ViewDay, stringResource(R.string.composer_datetime_mode_wheel_cd))
                    }
                }
            }
            // The calendar pickers hold their own state: "Now" restarts them from the new value.
            if (mode == DateTimePickerMode.WHEEL) {
                WheelDateTime(value, is24Hour) { value = it }
            } else {
                key(resets) { CalendarDateTime(value, is24Hour) { value = it } }
            }
            Spacer(Modifier.height(12.dp))
            Button(onClick = { onConfirm(value) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.composer_datetime_done))
            }
        }
    }
}

@Composable
private fun CalendarDateTime(value: LocalDateTime, is24Hour: Boolean, onChange: (LocalDateTime) -> Unit) {
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = value.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
    )
    val timeState = rememberTimePickerState(value.hour, value.minute, is24Hour)
    LaunchedEffect(dateState, timeState) {
        snapshotFlow { dateState.selectedDateMillis to (timeState.hour to timeState.minute) }.collect { (millis, hm) ->
            val date = millis?.let { Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC).toLocalDate() } ?: value.toLocalDate()
            onChange(LocalDateTime.of(date, LocalTime.of(hm.first, hm.second)))
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        DatePicker(state = dateState, title = null, headline = null, showModeToggle = false)
        TimePicker(state = timeState)
    }
}

@Composable
private fun WheelDateTime(value: LocalDateTime, is24Hour: Boolean, onChange: (LocalDateTime) -> Unit) {
    val today = remember { LocalDate.now() }
    val todayLabel = stringResource(R.string.composer_datetime_today)
    val dayFormat = remember { DateTimeFormatter.ofPattern("EEE, d MMM") }
    val days = remember(todayLabel) {
        List(WHEEL_DAYS) { if (it == 0) todayLabel else today.plusDays(it.toLong()).format(dayFormat) }
    }
    val hours = remember(is24Hour) { List(if (is24Hour) 24 else 12) { "%02d".format(if (is24Hour) it else if (it == 0) 12 else it) } }
    val minutes = remember { List(60) { "%02d".format(it) } }
    val amPm = listOf(stringResource(R.string.composer_datetime_am), stringResource(R.string.composer_datetime_pm))
    val playTick = rememberWheelTick()
    val dayIndex = (value.toLocalDate().toEpochDay() - today.toEpochDay()).toInt().coerceIn(0, WHEEL_DAYS - 1)
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        WheelColumn(days, dayIndex, playTick, Modifier.weight(2f)) {
            onChange(LocalDateTime.of(today.plusDays(it.toLong()), value.toLocalTime()))
        }
        WheelColumn(hours, if (is24Hour) value.hour else value.hour % 12, playTick, Modifier.weight(1f)) {
            onChange(value.withHour(if (is24Hour) it else it + if (value.hour >= 12) 12 else 0))
        }
        WheelColumn(minutes, value.minute, playTick, Modifier.weight(1f)) { onChange(value.withMinute(it)) }
        if (!is24Hour) {
            WheelColumn(amPm, if (value.hour >= 12) 1 else 0, playTick, Modifier.weight(1f)) {
                onChange(value.withHour(value.hour % 12 + it * 12))
            }
        }
    }
}

/** A short tick per wheel step, from the picker_tick sound. */
@Composable
private fun rememberWheelTick(): () -> Unit {
    val context = LocalContext.current
    val pool = remember {
        val soundPool = SoundPool.Builder().setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
            .build()
        soundPool to soundPool.load(context, R.raw.picker_tick, 1)
    }
    DisposableEffect(pool) { onDispose { pool.first.release() } }
    return remember(pool) { { pool.first.play(pool.second, 0.4f, 0.4f, 0, 0, 1f); Unit } }
}

/** One wheel: three rows visible, the middle one is the selection; a tap on a row selects it. */
@Composable
private fun WheelColumn(
    items: List<String>,
    selectedIndex: Int,
    playTick: () -> Unit,
    modifier: Modifier = Modifier,
    onSelectedIndexChange: (Int) -> Unit,
) {
    val state = rememberLazyListState(selectedIndex)
    val scope = rememberCoroutineScope()
    val lastEmitted = remember { mutableIntStateOf(selectedIndex) }
    val onChange by rememberUpdatedState(onSelectedIndexChange)
    // Null while the wheel moves; the row it settles on is handed on. The first value is where
    // the wheel starts, which is already the selection.
    LaunchedEffect(state, items) {
        snapshotFlow {
            val offset = state.firstVisibleItemScrollOffset
            val size = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 1
            if (state.isScrollInProgress) null else state.firstVisibleItemIndex + if (offset * 2 > size) 1 else 0
        }.drop(1).collect { if (it != null) emitSelection(items, playTick, { i -> onChange(i) }, lastEmitted, it) }
    }
    LaunchedEffect(selectedIndex) {
        if (lastEmitted.intValue != selectedIndex) {
            lastEmitted.intValue = selectedIndex
            scrollWheelToIndex(state, selectedIndex)
        }
    }
    Box(modifier.height(WHEEL_ITEM_HEIGHT * 3), contentAlignment = Alignment.Center) {
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state),
            contentPadding = PaddingValues(vertical = WHEEL_ITEM_HEIGHT),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(items.size) { i ->
                Box(
                    Modifier.height(WHEEL_ITEM_HEIGHT).fillMaxWidth().clickable {
                        scope.launch { scrollWheelToIndex(state, i) }
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        items[i],
                        fontWeight = if (i == selectedIndex) FontWeight.Bold else FontWeight.Normal,
                        color = if (i == selectedIndex) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/** Hands a settled wheel index on once: a tick and the change, only when it moved to a real row. */
internal fun emitSelection(
    items: List<String>,
    playTick: () -> Unit,
    onSelectedIndexChange: (Int) -> Unit,
    lastEmitted: MutableIntState,
    value: Int,
) {
    if (value !in items.indices || value == lastEmitted.intValue) return
    lastEmitted.intValue = value
    playTick()
    onSelectedIndexChange(value)
}
