package com.talravex.app.feature.media.editor

import android.net.Uri
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.talravex.app.R

/**
 * Picks a video frame as the cover: the caller passes the video ([video]: the local content/file
 * Uri or the remote URL as a Uri) and gets back the frame position in ms through [onPicked] (the
 * `thumbOffsetMs` of `MediaRepository.setCustomCover`), or [onCancel].
 */
@Composable
fun VideoCoverPickerScreen(
    video: Uri,
    onPicked: (positionMs: Long) -> Unit,
    onCancel: () -> Unit,
) {
    var positionMs by remember(video) { mutableFloatStateOf(0f) }
    VideoEditorDialog(
        video = video,
        title = stringResource(R.string.video_cover_picker_title),
        closeIcon = ComposableSingletonsVideoCoverPickerScreen.closeIcon,
        framePositionMs = positionMs.toLong(),
        // Position 0 (the first frame) can be picked even when the duration cannot be read.
        confirmEnabled = { true },
        onConfirm = { onPicked(positionMs.toLong()) },
        confirmContent = ComposableSingletonsVideoCoverPickerScreen.confirmButtonLabel,
        onCancel = onCancel,
    ) { duration ->
        if (duration > 0) {
            Text(text = formatVideoTime(positionMs.toLong()), style = MaterialTheme.typography.bodyMedium)
            Slider(
                value = positionMs,
                onValueChange = { positionMs = it },
                valueRange = 0f..duration.toFloat(),
            )
        }
    }
}
