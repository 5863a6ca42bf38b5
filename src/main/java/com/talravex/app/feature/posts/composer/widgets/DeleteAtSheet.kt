/*
 * Builds a modal bottom sheet for setting when a post is deleted automatically, plus a short
 * summary string for the same setting. The delay is a count (`value`) times a unit length in
 * seconds (`unit`), with 60, 3600, 86400 and 604800 offered as chips. The sheet keeps no state of
 * its own for these settings: it renders the `enabled`, `value` and `unit` parameters and reports
 * each change through a callback. The caller must therefore pass the new values back in before the
 * toggle, stepper or chips visibly change. Both functions treat any count below 1 as 1.
 */
package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.OpGrayLight
import com.talravex.app.core.designsystem.OpTeal
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState

import java.time.LocalDateTime

// Единицы: длительность в секундах → строка подписи.
private val UNITS: List<Pair<Int, Int>> = listOf(
    60 to R.string.composer_delete_at_unit_minutes,
    3600 to R.string.composer_delete_at_unit_hours,
    86400 to R.string.composer_delete_at_unit_days,
    604800 to R.string.composer_delete_at_unit_weeks,
)

/**
 * Сводка автоудаления: "через N мин/ч/д/нед." Склонение через plurals;
 * неизвестная единица показывается как часы.
 */
@Composable
fun deleteAtSummary(value: Int, unitSeconds: Int): String {
    // Counts of zero or below are shown as 1, so a value of -3 gives the same text as a value of
    // 1.
    val count = value.coerceAtLeast(1)
    // The count picks the plural form, and the quantity fills the number placeholder in that form;
    // here they are the same number.
    val quantity = count
    // Only the four exact unit lengths have their own plural resource. Any other length, for
    // example 120, is worded as hours, so value 2 with unit 120 reads as 2 hours.
    val res = when (unitSeconds) {
        60 -> R.plurals.composer_delete_at_in_minutes
        3600 -> R.plurals.composer_delete_at_in_hours
        86400 -> R.plurals.composer_delete_at_in_days
        604800 -> R.plurals.composer_delete_at_in_weeks
        else -> R.plurals.composer_delete_at_in_hours
    }
    // In `pluralStringResource(id, count, vararg formatArgs)`, the count selects the plural
    // category and `quantity` is the single format argument.
    return pluralStringResource(res, count, quantity)
}

/**
 * Шторка автоудаления поста: Switch → степпер значения, выбор единицы и
 * предпросмотр момента удаления (от baseDateTime или LocalDateTime.now()).
 */
@Composable
fun DeleteAtSheet(
    enabled: Boolean,
    value: Int,
    unit: Int,
    baseDateTime: java.time.LocalDateTime? = null,
    onEnabledChange: (Boolean) -> Unit,
    onValueChange: (Int) -> Unit,
    onUnitChange: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Theme-provided colors are used for text, borders and the preview tile throughout the sheet.
    val chrome = MaterialTheme.opChrome
    // Everything below uses the clamped value: the displayed number, the stepper bounds and the
    // preview. The raw value is never shown, so a value of 0 displays as 1 and disables the minus
    // button.
    val coerced = value.coerceAtLeast(1)
    // Supplies the date-time formatter used for the preview text.
    val formats = accountDateTimeFormats()

    // The preview is recomputed only when one of these four keys changes. With no base date-time,
    // `now()` is read at that moment and is not refreshed while the keys stay the same. Example:
    // base 10:00, unit 3600 and value 2 give 10:00 plus 7200 s, which is 12:00. The multiplication
    // is done in Long because Int would overflow, for example 604800 × 4000 = 2,419,200,000 is
    // greater than 2,147,483,647. While the toggle is off the result is null, which hides the
    // preview.
    val resultDateTime = remember(coerced, enabled, unit, baseDateTime) {
        if (!enabled) null else (baseDateTime ?: java.time.LocalDateTime.now())
            .plusSeconds(unit.toLong() * coerced)
    }

    // A swipe-down or a tap outside calls `onDismiss`, the same callback as the Done button, so
    // every way of closing goes through the caller.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberExpandedSheetState(),
    ) {
        // The column scrolls vertically so that all sections stay reachable on short screens. The
        // gaps between sections come from the 20 dp spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // заголовок + Switch
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Title on the left; `SpaceBetween` pushes the switch to the far right edge.
                Text(
                    text = stringResource(R.string.composer_delete_at_label),
                    color = chrome.headline,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // фирменные цвета бегунка и трека
                Switch(
                    checked = enabled,
                    onCheckedChange = onEnabledChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = OpTeal,
                        uncheckedThumbColor = Color.White,
                        uncheckedTrackColor = OpGrayLight,
                        uncheckedBorderColor = Color.Transparent,
                    ),
                )
            }

            // The value, unit and preview sections appear only while auto-delete is on. Switching
            // it off hides them but does not change `value` or `unit`, because these are not reset
            // here.
            if (enabled) {
                // степпер значения
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = stringResource(R.string.composer_delete_at_value_label),
                        color = chrome.secondary,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The minus button is disabled at 1, so this button never sends a value
                        // below 1. It subtracts from the clamped value rather than from the raw
                        // parameter.
                        StepperButton(
                            label = "\u2212",
                            enabled = coerced > 1,
                            borderColor = chrome.formBorder,
                            onClick = { onValueChange(coerced - 1) },
                        )
                        // With `weight(1f)` the value field fills the width left between the two
                        // 44 dp buttons. Its 44 dp height matches them.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp)
                                .border(1.5.dp, OpTeal, RoundedCornerShape(12.dp))
                                .clip(RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = coerced.toString(),
                                color = chrome.headline,
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )
                        }
                        // The plus button is always enabled; this sheet sets no upper limit on the
                        // count.
                        StepperButton(
                            label = "+",
                            enabled = true,
                            borderColor = chrome.formBorder,
                            onClick = { onValueChange(coerced + 1) },
                        )
                    }
                }

                // единицы: чипы, активный залит OpTeal
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = stringResource(R.string.composer_delete_at_unit_label),
                        color = chrome.secondary,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                    // горизонтальный скролл; подписи чипов в одну строку
                    val unitsScroll = rememberScrollState()
                    // Chip labels are limited to one line, so the row scrolls sideways instead of
                    // wrapping when the chips are wider than the sheet.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(unitsScroll),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A chip is selected only when `unit` exactly equals its length in
                        // seconds. A unit outside the list leaves no chip selected. Clip and fill
                        // or border are applied before `clickable` so the ripple follows the
                        // rounded shape. Padding comes after, so the whole padded chip responds to
                        // taps.
                        UNITS.forEach { (seconds, labelRes) ->
                            val selected = unit == seconds
                            // оформление чипа задаётся до clickable
                            val chipBase = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .then(
                                    if (selected) Modifier.background(OpTeal)
                                    else Modifier.border(1.5.dp, chrome.formBorder, RoundedCornerShape(10.dp))
                                )
                            Text(
                                text = stringResource(labelRes),
                                modifier = chipBase
                                    .clickable { onUnitChange(seconds) }
                                    .padding(horizontal = 12.dp, vertical = 7.dp),
                                color = if (selected) Color.White else chrome.secondary,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelLarge.copy(
                                    fontSize = 12.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                                ),
                            )
                        }
                    }
                }

                // предпросмотр момента удаления
                if (resultDateTime != null) {
                    // Tinted tile showing the computed deletion moment. It is only reached when
                    // the toggle is on and the date-time has been computed.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(chrome.iconTile)
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon has a null content description, so screen readers skip it and
                        // read only the text beside it.
                        Icon(
                            imageVector = Icons.Outlined.Schedule,
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = chrome.placeholder,
                        )
                        // The formatted date-time is inserted into the preview string resource as
                        // its only format argument.
                        Text(
                            text = stringResource(
                                R.string.composer_delete_at_preview,
                                formats.formatDateTime(resultDateTime),
                            ),
                            color = chrome.secondary,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.5.sp),
                        )
                    }
                }
            }

            // кнопка «Готово» закрывает шторку
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(OpButtonShape)
                    .background(OpBrandGradient)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                // Label of the closing button, white to stand out against the brand gradient.
                Text(
                    text = stringResource(R.string.composer_text_done),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}

/**
 * Square 44 dp stepper button. `enabled` both blocks clicks and dims the label to the placeholder
 * color, while the border color stays the same in both states.
 */
@Composable
private fun StepperButton(
    label: String,
    enabled: Boolean,
    borderColor: Color,
    onClick: () -> Unit,
) {
    val chrome = MaterialTheme.opChrome
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.5.dp, borderColor, RoundedCornerShape(12.dp))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The label is the character passed in by the caller: a minus sign or a plus sign in this
        // file.
        Text(
            text = label,
            color = if (enabled) chrome.secondary else chrome.placeholder,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
