/*
 * Shows a 24-hour time picker in an alert dialog, seeded from an "HH:mm" string; OK reports the
 * picked time as zero-padded "HH:mm", while Cancel or an outside tap calls onDismiss.
 */
package com.talravex.app.feature.planner.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable

@Composable
internal fun PlannerTimePickerDialog(
    initial: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Parse "HH:mm"; fall back to 14:30 on missing or invalid parts.
    val parts = initial.split(":")
    // Hour and minute fall back independently, so "9" opens at 09:30, and a numeric but
    // out-of-range part like "27" is clamped to 23 rather than defaulted.
    val hour = parts.getOrNull(0)?.toIntOrNull()?.coerceIn(0, 23) ?: 14
    val minute = parts.getOrNull(1)?.toIntOrNull()?.coerceIn(0, 59) ?: 30
    // The initial values are only read when this state is first remembered.
    val timeState = rememberTimePickerState(
        initialHour = hour,
        initialMinute = minute,
        is24Hour = true,
    )
    // Two-digit padding turns a pick of 9:05 into "09:05".
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm("%02d:%02d".format(timeState.hour, timeState.minute))
                },
                content = ComposableSingletonsPlannerTimePickerDialog.okButtonLabel,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsPlannerTimePickerDialog.cancelButtonLabel)
        },
        text = {
            TimePicker(state = timeState)
        },
    )
}
