/*
 * Holds one media slot of the composer: a localId to find it by, a local uri while a picked file
 * uploads, the server's remoteId and URLs once known, flags for upload and edit status, and the
 * tags and alt text kept with the file.
 */
package com.talravex.app.feature.posts.composer

import android.net.Uri
import com.talravex.app.feature.media.data.dto.MediaProductTagDto
import com.talravex.app.feature.media.data.dto.MediaTagDto

data class ComposerMediaItem(
    val localId: String,
    val uri: Uri? = null,
    val remoteId: String? = null,
    val thumbnailUrl: String? = null,
    val videoUrl: String? = null,
    val remoteSourceUrl: String? = null,
    val isUploading: Boolean = false,
    val error: String? = null,
    val isVideo: Boolean = false,
    val isThumbnailReady: Boolean = true,
    val uploadProgress: Float? = null,
    val isSettingCover: Boolean = false,
    val isTrimming: Boolean = false,
    val collaboratorTags: List<MediaTagDto> = emptyList(),
    val userTags: List<MediaTagDto> = emptyList(),
    val productTags: List<MediaProductTagDto> = emptyList(),
    val altText: String = ""
)
