package com.talravex.app.feature.media.editor

import android.net.Uri
import androidx.compose.runtime.Composable

/**
 * Trims an already uploaded video: the caller passes the item's remote [videoUrl] and gets back
 * the kept range in ms through [onTrim] (to send to `MediaRepository.trimVideo`), or [onCancel].
 */
@Composable
fun ServerVideoTrimScreen(
    videoUrl: String,
    onTrim: (fromMs: Long, toMs: Long) -> Unit,
    onCancel: () -> Unit,
) {
    VideoTrimDialog(
        video = Uri.parse(videoUrl),
        closeIcon = ComposableSingletonsServerVideoTrimScreen.closeIcon,
        confirmContent = ComposableSingletonsServerVideoTrimScreen.confirmButtonLabel,
        onTrim = onTrim,
        onCancel = onCancel,
    )
}
