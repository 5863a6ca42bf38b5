package com.talravex.app.feature.media.editor

import android.net.Uri
import androidx.compose.runtime.Composable

/**
 * Trims a local video: the caller passes the item's content/file [uri] and gets back the kept
 * range in ms through [onTrim] (to send to `MediaRepository.trimVideo`), or [onCancel].
 */
@Composable
fun VideoTrimScreen(
    uri: Uri,
    onTrim: (fromMs: Long, toMs: Long) -> Unit,
    onCancel: () -> Unit,
) {
    VideoTrimDialog(
        video = uri,
        closeIcon = ComposableSingletonsVideoTrimScreen.closeIcon,
        onTrim = onTrim,
        onCancel = onCancel,
    )
}
