package com.talravex.app.feature.media.data

import android.content.Context
import android.net.Uri

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.posts.data.dto.MediaFileDto

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * [CoroutineWorker], загружающий локальный медиафайл (фото/видео) через [MediaRepository.uploadMedia].
 * Настраивается через `setInputData()` ключами [KEY_PROFILE_ID], [KEY_URI],
 * [KEY_IS_STORY] и [KEY_IS_REELS]; прогресс отдаётся через [setProgressAsync] под ключом [KEY_PROGRESS].
 *
 * Успех: [Result.success] вместе с [KEY_REMOTE_ID] (ID загруженного файла),
 * [KEY_THUMBNAIL_URL] (его URL превью) и [KEY_IS_VIDEO]. Неудача — [Result.failure] с [KEY_ERROR].
 */
@HiltWorker
class MediaUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val mediaRepository: MediaRepository,
) : CoroutineWorker(context, params) {

    /**
     * Callers must use these exact keys for input data and when reading output or progress.
     */
    companion object {
        const val KEY_PROFILE_ID = "profile_id"
        const val KEY_URI = "uri"
        const val KEY_IS_STORY = "is_story"
        const val KEY_IS_REELS = "is_reels"

        /** Прогресс `0f`..`1f` (см. [setProgressAsync]). */
        const val KEY_PROGRESS = "progress"

        /** ID загруженного файла ([MediaFileDto.id]). */
        const val KEY_REMOTE_ID = "remote_id"

        /** URL превью файла ([MediaFileDto.preview]). */
        const val KEY_THUMBNAIL_URL = "thumbnail_url"

        /** Признак видео ([MediaFileDto.isVideo]). */
        const val KEY_IS_VIDEO = "is_video"

        /** Текст ошибки — для [Result.failure]. */
        const val KEY_ERROR = "error"

        /** Имя уникальной работы загрузки для локального медиа `localId`. */
        fun uniqueWorkName(localId: String): String = "media-upload-$localId"
    }

    /**
     * No branch returns retry, so every outcome here ends this work.
     */
    override suspend fun doWork(): Result {
        val profileId = inputData.getString(KEY_PROFILE_ID)
        val uriString = inputData.getString(KEY_URI)
        // Running again cannot supply missing input, so this fails at once instead of retrying.
        if (profileId == null || uriString == null) {
            return Result.failure(workDataOf(KEY_ERROR to "Missing profile_id or uri"))
        }
        val uri = Uri.parse(uriString)
        // Absent flags default to false, so an ordinary upload needs only the profile ID and URI.
        val isStory = inputData.getBoolean(KEY_IS_STORY, false)
        val isReels = inputData.getBoolean(KEY_IS_REELS, false)

        // Each progress value is published without awaiting the returned future. Any
        // ApiResult.Failure ends the work as failure carrying its message, never retry.
        return when (val result = mediaRepository.uploadMedia(
            profileId = profileId,
            uri = uri,
            isStory = isStory,
            isReels = isReels,
            onProgress = { p -> setProgressAsync(workDataOf(KEY_PROGRESS to p)) },
        )) {
            is ApiResult.Success -> Result.success(
                workDataOf(
                    KEY_REMOTE_ID to result.data.id,
                    KEY_THUMBNAIL_URL to result.data.preview,
                    KEY_IS_VIDEO to result.data.isVideo,
                ),
            )

            is ApiResult.Failure -> Result.failure(workDataOf(KEY_ERROR to result.error.message))
        }
    }
}
