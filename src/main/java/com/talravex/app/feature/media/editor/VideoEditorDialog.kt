package com.talravex.app.feature.media.editor

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talravex.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Reads the duration and frames of a video: a local content/file Uri or an http(s) URL. Calls
 * run one at a time off the main thread; a video that can't be read gives duration 0 and no frames.
 */
internal class VideoFrameReader(private val context: Context, private val video: Uri) {
    private val retriever = MediaMetadataRetriever()
    private val io = Dispatchers.IO.limitedParallelism(1)
    private var opened = false

    private fun open() {
        if (opened) return
        if (video.scheme == "http" || video.scheme == "https") {
            retriever.setDataSource(video.toString(), emptyMap())
        } else {
            retriever.setDataSource(context, video)
        }
        opened = true
    }

    suspend fun durationMs(): Long = withContext(io) {
        runCatching {
            open()
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        }.getOrNull() ?: 0L
    }

    suspend fun frameAt(positionMs: Long): ImageBitmap? = withContext(io) {
        runCatching {
            open()
            retriever.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?.asImageBitmap()
        }.getOrNull()
    }

    fun release() {
        io.dispatch(EmptyCoroutineContext, Runnable { runCatching { retriever.release() } })
    }
}

/** mm:ss of [ms]. */
internal fun formatVideoTime(ms: Long): String {
    val s = ms / 1000
    return "%d:%02d".format(s / 60, s % 60)
}

/**
 * Shared frame of the video editor overlays: a full-screen dialog with a close button and title,
 * the frame at [framePositionMs] (or a spinner while the duration loads), the [controls] once
 * the duration is known, and a confirm button. [controls] gets the duration in ms (0 = unreadable).
 */
@Composable
internal fun VideoEditorDialog(
    video: Uri,
    title: String,
    closeIcon: @Composable () -> Unit,
    framePositionMs: Long,
    confirmEnabled: (durationMs: Long) -> Boolean,
    onConfirm: () -> Unit,
    confirmContent: @Composable RowScope.() -> Unit,
    onCancel: () -> Unit,
    controls: @Composable ColumnScope.(durationMs: Long) -> Unit,
) {
    val context = LocalContext.current
    val reader = remember(video) { VideoFrameReader(context.applicationContext, video) }
    DisposableEffect(reader) { onDispose { reader.release() } }
    var durationMs by remember(reader) { mutableStateOf<Long?>(null) }
    val frame by produceState<ImageBitmap?>(null, reader, framePositionMs) {
        if (durationMs == null) durationMs = reader.durationMs()
        value = reader.frameAt(framePositionMs)
    }

    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onCancel, content = closeIcon)
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    frame?.let {
                        Image(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                        )
                    }
                    if (durationMs == null) CircularProgressIndicator()
                }
                val duration = durationMs
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    if (duration != null) controls(duration)
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = duration != null && confirmEnabled(duration),
                        content = confirmContent,
                    )
                }
            }
        }
    }
}

/**
 * Range picker shared by both trim screens. The preview shows the frame at the range start; the
 * confirm button is enabled once the range is shorter than the whole video.
 */
@Composable
internal fun VideoTrimDialog(
    video: Uri,
    closeIcon: @Composable () -> Unit,
    confirmContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.video_trim_confirm)) },
    onTrim: (fromMs: Long, toMs: Long) -> Unit,
    onCancel: () -> Unit,
) {
    // Null until the user moves a thumb, which stands for the whole video.
    var range by remember(video) { mutableStateOf<ClosedFloatingPointRange<Float>?>(null) }
    VideoEditorDialog(
        video = video,
        title = stringResource(R.string.video_trim_title),
        closeIcon = closeIcon,
        framePositionMs = range?.start?.toLong() ?: 0L,
        confirmEnabled = { duration ->
            val r = range
            r != null && r.endInclusive > r.start && (r.start > 0f || r.endInclusive < duration)
        },
        onConfirm = { range?.let { onTrim(it.start.toLong(), it.endInclusive.toLong()) } },
        confirmContent = confirmContent,
        onCancel = onCancel,
    ) { duration ->
        if (duration > 0) {
            val r = range ?: 0f..duration.toFloat()
            Text(
                text = "${formatVideoTime(r.start.toLong())} – ${formatVideoTime(r.endInclusive.toLong())}",
                style = MaterialTheme.typography.bodyMedium,
            )
            RangeSlider(
                value = r,
                onValueChange = { range = it },
                valueRange = 0f..duration.toFloat(),
            )
        }
    }
}
