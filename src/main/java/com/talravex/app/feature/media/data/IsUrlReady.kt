package com.talravex.app.feature.media.data

import okhttp3.Request

/**
 * Готов ли URL: запрашивает первый байт (`Range: bytes=0-0`) через plainHttpClient.
 * `true` при успешном ответе или коде 206, иначе (и при любой ошибке) `false`.
 */
internal fun isUrlReady(url: String): Boolean = runCatching {
    // Asks for a single byte, so readiness is checked without downloading the whole file.
    val request = Request.Builder().url(url).get().header("Range", "bytes=0-0").build()
    MediaRepository.plainHttpClient.newCall(request).execute().use { response ->
        response.isSuccessful || response.code == 206
    }
}.getOrDefault(false)
