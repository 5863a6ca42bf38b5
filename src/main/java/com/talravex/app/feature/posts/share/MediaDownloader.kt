package com.talravex.app.feature.posts.share

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.talravex.app.core.network.openStreamWithTimeouts
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads remote media into the app cache. */
@Singleton
class MediaDownloader @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    // Downloads the remote media and returns a FileProvider content Uri for sharing.
    suspend fun download(mediaUrl: String, isVideo: Boolean): Uri = withContext(Dispatchers.IO) {
        val shareDir = File(context.cacheDir, "share").apply { mkdirs() }
        // Fixed name per media type, so each share download replaces the previous one.
        val file = File(shareDir, if (isVideo) "share_media.mp4" else "share_media.jpg")
        // Network and I/O errors are not caught here; they reach the caller.
        URL(mediaUrl).openStreamWithTimeouts().use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    /**
     * Downloads the remote media into the `media_edits` cache dir and returns a file:// Uri.
     * Uses a separate cache path from [download].
     */
    suspend fun downloadForEdit(mediaUrl: String, isVideo: Boolean, localId: String): Uri =
        withContext(Dispatchers.IO) {
            val dir = File(context.cacheDir, "media_edits").apply { mkdirs() }
            val ext = if (isVideo) "mp4" else "jpg"
            // Keyed by localId, so edits of different items keep separate files; the same localId
            // overwrites.
            val file = File(dir, "edit_${localId}.$ext")
            URL(mediaUrl).openStreamWithTimeouts().use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            Uri.fromFile(file)
        }
}
