package com.talravex.app.core.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpDanger
import com.talravex.app.core.designsystem.OpDangerContainerLight
import com.talravex.app.core.designsystem.OpGrayDarker
import com.talravex.app.core.designsystem.OpGrayLight
import com.talravex.app.core.designsystem.OpTealContainerLight
import com.talravex.app.core.designsystem.OpTealDark
import com.talravex.app.core.designsystem.OpWarning
import com.talravex.app.core.designsystem.OpWarningContainerLight

enum class StatusTone(val ink: Color, val container: Color) {
    SUCCESS(OpTealDark, OpTealContainerLight),
    DANGER(OpDanger, OpDangerContainerLight),
    WARNING(OpWarning, OpWarningContainerLight),
    NEUTRAL(OpGrayDarker, OpGrayLight),
}

/** A small label on a tinted pill. */
@Composable
fun StatusChip(label: String, tone: StatusTone, modifier: Modifier = Modifier) {
    Text(
        text = label,
        color = tone.ink,
        style = MaterialTheme.typography.labelMedium,
        modifier = modifier
            .background(tone.container, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
    )
}

/** The label of a post's status as the backend names it (ok, ready, draft, fail, ...). */
@Composable
fun postStatusLabel(status: String): String = stringResource(
    when (status) {
        "ok" -> R.string.post_status_ok
        "ready" -> R.string.post_status_ready
        "draft" -> R.string.post_status_draft
        "fail" -> R.string.post_status_fail
        "warning" -> R.string.post_status_warning
        "publishing" -> R.string.post_status_publishing
        "preparation" -> R.string.post_status_preparation
        "deleted" -> R.string.post_status_deleted
        "deletion_fail" -> R.string.post_status_deletion_fail
        else -> R.string.post_status_ready
    },
)

fun postStatusTone(status: String): StatusTone = when (status) {
    "ok" -> StatusTone.SUCCESS
    "fail", "deletion_fail" -> StatusTone.DANGER
    "warning" -> StatusTone.WARNING
    else -> StatusTone.NEUTRAL
}
