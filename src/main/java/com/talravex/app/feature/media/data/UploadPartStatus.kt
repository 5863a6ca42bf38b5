/*
 * Sends one multipart part as a PUT to the part's own URL on the multipart client, logs the code
 * and at most 300 characters of the response body, and returns the code, or -1 if anything throws.
 */
package com.talravex.app.feature.media.data

import android.util.Log

import com.talravex.app.feature.media.data.dto.MultipartUploadPartDto

import okhttp3.Request

/**
 * PUT одной части multipart-загрузки на её URL; прогресс меряется через
 * [MediaRepository.ProgressRequestBody]. Возвращает HTTP-код ответа или `-1` при исключении.
 */
internal suspend fun uploadPartStatus(
    part: MultipartUploadPartDto,
    body: MediaRepository.ProgressRequestBody,
    end: Long,
    start: Long,
): Int = runCatching {
    val request = Request.Builder().url(part.url).header("Expect", "").put(body).build()
    // use closes the response once the body is read, also when reading it fails.
    MediaRepository.multipartHttpClient.newCall(request).execute().use { response ->
        val msg = response.body?.string()?.take(300).orEmpty()
        Log.i("MediaMultipart", "PUT part ${part.partNumber}: HTTP ${response.code} bytes=${end - start} body=$msg")
        response.code
    }
}.onFailure { e ->
    Log.e("MediaMultipart", "PUT part ${part.partNumber} exception", e)
}.getOrDefault(-1)
