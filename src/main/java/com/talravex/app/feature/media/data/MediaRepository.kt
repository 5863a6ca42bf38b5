package com.talravex.app.feature.media.data

import android.content.Context
import android.net.Uri
import android.util.Log
import com.talravex.app.R
import com.talravex.app.core.network.ApiError
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.media.data.dto.CompleteMultipartRequestDto
import com.talravex.app.feature.media.data.dto.CompleteMultipartResponseDto
import com.talravex.app.feature.media.data.dto.InitMultipartUploadRequestDto
import com.talravex.app.feature.media.data.dto.MediaProductTagDto
import com.talravex.app.feature.media.data.dto.MediaTagDto
import com.talravex.app.feature.media.data.dto.SetMediaTagsRequestDto
import com.talravex.app.feature.media.data.dto.UploadUrlRequestDto
import com.talravex.app.feature.posts.data.dto.MediaFileDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Media uploads and edits of already-uploaded media files.
 *
 * Upload chain:
 *   1. Request a one-time token via [MediaApi.openUploadUrl].
 *   2. Copy the content Uri to a temp file, then pick the upload path:
 *      - file > [MULTIPART_THRESHOLD_BYTES] → multipart: [MediaApi.initMultipartUpload]
 *        returns presigned part URLs + completeUrl + uploadId; each chunk of
 *        [MULTIPART_CHUNK_SIZE] bytes is sent to its part URL, the upload is
 *        completed with a POST to completeUrl, and the returned `fid` is
 *        registered via [MediaApi.registerUploadedFile].
 *      - otherwise → single POST of the file with the token via [MediaApi.uploadFile].
 *   3. If the returned file has no id yet, poll [MediaApi.getUploadStatus] with
 *      backoff until status=="done" and return files[0].
 */
@Singleton
class MediaRepository @Inject constructor(
    private val mediaApi: MediaApi,
    @ApplicationContext private val context: Context,
    private val json: Json,
) {
    /**
     * Runs the full upload chain for [uri].
     *
     * Files larger than [MULTIPART_THRESHOLD_BYTES] go through multipart (init →
     * parts → complete → register); smaller ones go through the single POST upload
     * path. Both paths end with [onProgress] fed at 1.0f on success.
     *
     * @param onProgress called with a value in [0f, 1f].
     */
    suspend fun uploadMedia(
        profileId: String,
        uri: Uri,
        isStory: Boolean = false,
        isReels: Boolean = false,
        onProgress: (Float) -> Unit = {},
    ): ApiResult<MediaFileDto> {
        // Step 1: open an upload session → one-time token.
        // The story/reels flags are only sent when set, otherwise null.
        val tokenResult = safeApiCall(json, context) {
            mediaApi.openUploadUrl(
                UploadUrlRequestDto(
                    profile_id = profileId,
                    is_story = if (isStory) true else null,
                    is_reels = if (isReels) true else null,
                )
            )
        }
        // The token Failure is returned as is, before any file is read.
        val token = when (tokenResult) {
            is ApiResult.Success -> tokenResult.data.data.token
            is ApiResult.Failure -> return tokenResult
        }

        // Step 2: resolve mime type + extension, copy bytes to a temp file.
        val mimeType = context.contentResolver.getType(uri)
            ?: uri.toString()
                .substringAfterLast('.', "")
                .lowercase()
                .let { android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            ?: "application/octet-stream"
        // A Uri suffix is only used when no extension is known for the mime type, and only if it
        // is non-blank and at most 5 characters. Otherwise null makes createTempFile use ".tmp".
        val extension = android.webkit.MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(mimeType)
            ?: uri.toString().substringAfterLast('.', "").takeIf { it.isNotBlank() && it.length <= 5 }

        // If the Uri cannot be read, nothing is uploaded; the opened token is simply not used.
        val tempFile = withContext(Dispatchers.IO) { copyUriToTempFile(uri, extension) } ?: return ApiResult.Failure(
            ApiError("local_file_error", context.getString(R.string.media_error_read_file), false)
        )
        val uploadResult: ApiResult<MediaFileDto> = try {
            // The comparison is strict: a file of exactly 5 MiB goes through the single POST.
            if (tempFile.length() > MULTIPART_THRESHOLD_BYTES) {
                // Multipart: init → parts → complete → register fid.
                uploadMultipart(token, tempFile, mimeType, onProgress)
            } else {
                // Small single-POST path.
                uploadSmall(token, tempFile, mimeType, onProgress)
            }
        } finally {
            // Runs on success, failure or exception. Polling only needs the token, so the file is
            // no longer needed.
            tempFile.delete()
        }

        return when (uploadResult) {
            is ApiResult.Success -> {
                // 1f is reported before polling. Progress can read complete while pollUntilDone
                // later fails or times out.
                onProgress(1f)
                // File record already has an id: done.
                if (uploadResult.data.id.isNotBlank()) uploadResult
                // No id yet: poll the upload status for the created file record.
                else pollUntilDone(token)
            }
            is ApiResult.Failure -> uploadResult
        }
    }

    /**
     * Sets a custom cover on an already-uploaded media file. Either pass a
     * freshly-picked image ([coverImageUri]) to upload as the new cover, and/or a
     * [thumbOffsetMs] for a frame-aligned cover.
     */
    suspend fun setCustomCover(
        profileId: String,
        fileId: String,
        coverImageUri: Uri? = null,
        thumbOffsetMs: Long? = null,
    ): ApiResult<MediaFileDto> {
        // Declared outside the try so the finally block can delete a file created inside the let.
        var tempFile: File? = null
        try {
            val imagePart = coverImageUri?.let { uri ->
                val mimeType = context.contentResolver.getType(uri)
                    ?: uri.toString().substringAfterLast('.', "")
                        .lowercase()
                        .let {
                            android.webkit.MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(it)
                        }
                    ?: "image/jpeg"
                val ext = android.webkit.MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mimeType)
                // This return leaves setCustomCover; the finally still runs, with tempFile still
                // null because no file was created.
                val file = withContext(Dispatchers.IO) { copyUriToTempFile(uri, ext) } ?: return ApiResult.Failure(
                    ApiError("local_file_error", context.getString(R.string.media_error_read_file), false)
                )
                tempFile = file
                MultipartBody.Part.createFormData(
                    name = "uploadedFile",
                    filename = file.name,
                    body = file.asRequestBody(mimeType.toMediaTypeOrNull()),
                )
            }
            val profileIdBody = profileId.toRequestBody("text/plain".toMediaTypeOrNull())
            // The offset part is only built when an offset is given; otherwise null is passed.
            val offsetBody = thumbOffsetMs?.let {
                it.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            }
            return safeApiCall(json, context) {
                mediaApi.setCustomCover(
                    id = fileId,
                    profileId = profileIdBody,
                    uploadedFile = imagePart,
                    thumbOffsetMs = offsetBody,
                )
            }.let { result ->
                when (result) {
                    is ApiResult.Success -> ApiResult.Success(result.data.data)
                    is ApiResult.Failure -> result
                }
            }
        } finally {
            tempFile?.delete()
        }
    }

    /**
     * Server-side trim of a video media file from [fromMs] to [toMs]
     * (milliseconds). Returns the resulting media file.
     */
    suspend fun trimVideo(
        profileId: String,
        fileId: String,
        fromMs: Long,
        toMs: Long,
    ): ApiResult<MediaFileDto> =
        safeApiCall(json, context) {
            mediaApi.trimVideo(
                id = fileId,
                profileId = profileId,
                fromMs = fromMs,
                toMs = toMs,
            )
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        }

    /** Sets collaborator tags on an existing media file. */
    suspend fun setCollaboratorTags(
        profileId: String,
        fileId: String,
        tags: List<MediaTagDto>,
    ): ApiResult<MediaFileDto> =
        safeApiCall(json, context) {
            mediaApi.setTags(fileId, SetMediaTagsRequestDto(profile_id = profileId, collaboratortags = tags))
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        }

    /** Sets user tags on an existing media file. */
    suspend fun setUserTags(
        profileId: String,
        fileId: String,
        tags: List<MediaTagDto>,
    ): ApiResult<MediaFileDto> =
        safeApiCall(json, context) {
            mediaApi.setTags(fileId, SetMediaTagsRequestDto(profile_id = profileId, usertags = tags))
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        }

    /** Sets product tags on an existing media file. */
    suspend fun setProductTags(
        profileId: String,
        fileId: String,
        tags: List<MediaProductTagDto>,
    ): ApiResult<MediaFileDto> =
        safeApiCall(json, context) {
            mediaApi.setTags(fileId, SetMediaTagsRequestDto(profile_id = profileId, producttags = tags))
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        }

    /** Saves the alt-text of an existing media file. */
    suspend fun setAltText(
        profileId: String,
        fileId: String,
        altText: String,
    ): ApiResult<MediaFileDto> =
        safeApiCall(json, context) {
            mediaApi.setTags(
                fileId,
                SetMediaTagsRequestDto(profile_id = profileId, custom_accessibility_caption = altText),
            )
        }.let { result ->
            when (result) {
                is ApiResult.Success -> ApiResult.Success(result.data.data)
                is ApiResult.Failure -> result
            }
        }

    private suspend fun uploadSmall(
        token: String,
        tempFile: File,
        mimeType: String,
        onProgress: (Float) -> Unit,
    ): ApiResult<MediaFileDto> {
        val delegateBody = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
        val progressBody = ProgressRequestBody(delegateBody, onProgress)
        // The body is wrapped so the single POST reports byte progress too.
        val filePart = MultipartBody.Part.createFormData("file", tempFile.name, progressBody)
        val tokenBody = token.toRequestBody("text/plain".toMediaTypeOrNull())
        return when (val r = safeApiCall(json, context) { mediaApi.uploadFile(tokenBody, filePart) }) {
            is ApiResult.Success -> ApiResult.Success(r.data.data)
            is ApiResult.Failure -> r
        }
    }

    /**
     * Multipart flow:
     *  1) [MediaApi.initMultipartUpload] → presigned part URLs + completeUrl + uploadId.
     *  2) Send each part's byte chunk to its presigned URL; any non-2xx status fails
     *     the upload.
     *  3) POST the uploadId to completeUrl, which returns the `fid`.
     *  4) Register the `fid` via [MediaApi.registerUploadedFile] so the backend
     *     creates the media file record.
     *
     * If `init` returns no parts/completeUrl/uploadId we fall back to the small
     * single-POST path.
     */
    private suspend fun uploadMultipart(
        token: String,
        tempFile: File,
        mimeType: String,
        onProgress: (Float) -> Unit,
    ): ApiResult<MediaFileDto> {
        val totalBytes = tempFile.length()
        // Ceiling division. A 12 MiB file gives (12 + 5 - 1) / 5 = 3 parts of 5, 5 and 2 MiB.
        // Because the threshold equals the chunk size, any file reaching this path has at least 2
        // parts.
        val partCount = ((totalBytes + MULTIPART_CHUNK_SIZE - 1) / MULTIPART_CHUNK_SIZE)
            .coerceAtLeast(1L).toInt()
        Log.i(
            MULTIPART_LOG_TAG,
            "init request: file=${tempFile.name} size=$totalBytes mime=$mimeType parts=$partCount",
        )
        val initResult = safeApiCall(json, context) {
            mediaApi.initMultipartUpload(
                InitMultipartUploadRequestDto(
                    token = token,
                    file_name = tempFile.name,
                    mime_type = mimeType,
                    file_size = totalBytes,
                    quantity_parts = partCount,
                )
            )
        }
        val initData = when (initResult) {
            is ApiResult.Success -> initResult.data.data
            is ApiResult.Failure -> {
                Log.e(
                    MULTIPART_LOG_TAG,
                    "init failed: ${initResult.error.code} ${initResult.error.message}",
                )
                return initResult
            }
        }
        val completeUrl = initData.completeUrl
        val uploadId = initData.uploadId
        val parts = initData.multipartUploadUrls
        Log.i(
            MULTIPART_LOG_TAG,
            "init ok: uploadId=$uploadId uploadUrl=${initData.uploadUrl} " +
                "completeUrl=$completeUrl partCount=${parts.size}",
        )
        parts.sortedBy { it.partNumber }.forEach { p ->
            Log.i(MULTIPART_LOG_TAG, "part ${p.partNumber} url=${p.url}")
        }
        // Defensive fallback: if init didn't return the multipart shape, use the single POST.
        if (completeUrl == null || uploadId == null || parts.isEmpty()) {
            Log.w(MULTIPART_LOG_TAG, "init returned no parts/completeUrl — falling back to uploadSmall")
            // The fallback reuses the same one-time token that init was given.
            return uploadSmall(token, tempFile, mimeType, onProgress)
        }
        val sortedParts = parts.sortedBy { it.partNumber }
        val octetStream = PRESIGNED_PART_CONTENT_TYPE.toMediaTypeOrNull()
        // The byte range comes from the list index, not from partNumber, so the parts must be
        // sorted first. Index 0 is bytes [0, 5 MiB), index 1 is [5 MiB, 10 MiB), and so on,
        // whatever order init returned them in.
        sortedParts.forEachIndexed { idx, part ->
            val offset = idx * MULTIPART_CHUNK_SIZE
            // The last part carries the remainder. For a 12 MiB file, idx 2 has offset 10 MiB and
            // length min(5 MiB, 2 MiB) = 2 MiB.
            val length = minOf(MULTIPART_CHUNK_SIZE, totalBytes - offset)
            val delegate = FileSegmentRequestBody(tempFile, offset, length, octetStream)
            val progressBody = ProgressRequestBody(delegate) { partProgress ->
                // Distribute total progress: completed parts + partial fraction of current part.
                val overall = (idx.toFloat() + partProgress) / sortedParts.size
                onProgress(overall.coerceIn(0f, 1f))
            }
            // execute() blocks, so each part request runs on the IO dispatcher.
            val putStatus = withContext(Dispatchers.IO) {
                // A network exception becomes -1. That falls outside 200..299, so it is reported
                // as a part failure with status -1.
                runCatching {
                    val request = Request.Builder().url(part.url).put(progressBody).build()
                    multipartHttpClient.newCall(request).execute().use { resp ->
                        Log.i(MULTIPART_LOG_TAG, "PUT part ${part.partNumber} offset=$offset length=$length → HTTP ${resp.code}")
                        resp.code
                    }
                }.getOrElse { t ->
                    Log.e(MULTIPART_LOG_TAG, "PUT part ${part.partNumber} network exception", t)
                    -1
                }
            }
            // Any non-2xx status fails the whole upload.
            if (putStatus !in 200..299) {
                return ApiResult.Failure(
                    ApiError(
                        "multipart_part_failed",
                        context.getString(R.string.media_error_multipart_part, part.partNumber, putStatus),
                        retryable = true,
                    ),
                )
            }
        }
        // Complete: POST the uploadId to completeUrl directly (not through our REST API).
        val outcome = withContext(Dispatchers.IO) {
            try {
                val completePayload = json.encodeToString(
                    CompleteMultipartRequestDto.serializer(),
                    CompleteMultipartRequestDto(session_id = uploadId),
                )
                Log.i(MULTIPART_LOG_TAG, "complete POST url=$completeUrl body=$completePayload")
                val request = Request.Builder()
                    .url(completeUrl)
                    .post(completePayload.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build()
                multipartHttpClient.newCall(request).execute().use { resp ->
                    val body = resp.body?.string().orEmpty()
                    Log.i(
                        MULTIPART_LOG_TAG,
                        "complete response: HTTP ${resp.code} body=${body.take(1000)}",
                    )
                    // The body is only parsed on a 2xx with a non-blank body. A parse error is
                    // logged and leaves parsed null, which sends this into the complete-failed
                    // branch below with the HTTP code and body.
                    val parsed = if (resp.isSuccessful && body.isNotBlank()) {
                        runCatching {
                            json.decodeFromString(CompleteMultipartResponseDto.serializer(), body)
                        }.onFailure { Log.e(MULTIPART_LOG_TAG, "complete JSON parse failed", it) }
                            .getOrNull()
                    } else null
                    CompleteOutcome(resp.code, body, parsed)
                }
            } catch (t: Throwable) {
                Log.e(MULTIPART_LOG_TAG, "complete exception", t)
                // A thrown exception yields a null outcome, which the failure message shows as
                // "(no response)".
                null
            }
        }
        val fid = outcome?.parsed?.fid
        if (fid.isNullOrBlank()) {
            val message = buildString {
                append(context.getString(R.string.media_error_multipart_complete))
                if (outcome != null) {
                    append(" (HTTP ")
                    append(outcome.httpCode)
                    append(")")
                    // At most 180 characters of the body are kept, with newlines flattened so the
                    // message stays on one line.
                    val snippet = outcome.body.take(180).replace('\n', ' ')
                    if (snippet.isNotBlank()) {
                        append(": ")
                        append(snippet)
                    }
                } else {
                    append(" (no response)")
                }
            }
            return ApiResult.Failure(
                ApiError(
                    "multipart_complete_failed",
                    message,
                    retryable = true,
                ),
            )
        }
        // Register the fid with the backend so it creates the media file record.
        Log.i(MULTIPART_LOG_TAG, "complete ok: fid=$fid — registering via media/upload from_fid")
        val tokenBody = token.toRequestBody("text/plain".toMediaTypeOrNull())
        val fidBody = fid.toRequestBody("text/plain".toMediaTypeOrNull())
        return when (val r = safeApiCall(json, context) {
            mediaApi.registerUploadedFile(tokenBody, fidBody)
        }) {
            is ApiResult.Success -> ApiResult.Success(r.data.data)
            is ApiResult.Failure -> r
        }
    }

    /**
     * Result of the complete call: HTTP code, raw body and the parsed response, if any.
     * The failure path shows the code and body for diagnosis.
     */
    private data class CompleteOutcome(
        val httpCode: Int,
        val body: String,
        val parsed: CompleteMultipartResponseDto?,
    )

    /**
     * Polls [MediaApi.getUploadStatus] with exponential backoff, up to
     * [MAX_POLL_ATTEMPTS] times, until status == "done". Returns files[0].
     */
    private suspend fun pollUntilDone(token: String): ApiResult<MediaFileDto> {
        /**
         * Delays run 1, 2, 4, then 5 s capped. A delay follows every unfinished attempt, including
         * the last, so a timeout comes after 1+2+4+7×5 = 42 s of waiting.
         */
        var delayMs = 1_000L
        repeat(MAX_POLL_ATTEMPTS) {
            // A failed status call ends polling at once and is not retried.
            when (val r = safeApiCall(json, context) { mediaApi.getUploadStatus(token) }) {
                is ApiResult.Success -> {
                    val data = r.data.data
                    // A "done" status with an empty files list keeps polling instead of failing.
                    if (data.status == "done" && data.files.isNotEmpty()) {
                        return ApiResult.Success(data.files.first())
                    }
                }
                is ApiResult.Failure -> return r
            }
            delay(delayMs)
            delayMs = (delayMs * 2).coerceAtMost(5_000L)
        }
        return ApiResult.Failure(
            ApiError("upload_timeout", context.getString(R.string.media_error_upload_timeout), retryable = true)
        )
    }

    /**
     * Checks with a HEAD request whether [url] answers with a success status.
     * Returns false on any error.
     */
    suspend fun isUrlReady(url: String): Boolean = withContext(Dispatchers.IO) {
        // Any exception, including timeouts from the 5 s client, yields false, as does a non-2xx
        // status.
        runCatching {
            val request = Request.Builder().url(url).head().build()
            plainHttpClient.newCall(request).execute().use { it.isSuccessful }
        }.getOrDefault(false)
    }

    /**
     * Copies the Uri content to a temp file in the app cache dir.
     * Returns null if the Uri cannot be opened or copied.
     */
    private fun copyUriToTempFile(uri: Uri, extension: String?): File? {
        return runCatching {
            // This return exits copyUriToTempFile itself, since runCatching is inline. Exceptions
            // from opening, creating or copying are turned into null by getOrNull.
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            val tempFile = File.createTempFile(
                "upload_",
                if (extension != null) ".$extension" else null,
                context.cacheDir
            )
            // use closes the input stream even if opening the output stream throws.
            try {
                stream.use { input ->
                    tempFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (t: Throwable) {
                tempFile.delete()
                throw t
            }
            tempFile
        }.getOrNull()
    }

    internal companion object {
        /** Files larger than this go through the multipart flow. */
        const val MULTIPART_THRESHOLD_BYTES: Long = 5L * 1024 * 1024

        /** Bytes per multipart part. */
        const val MULTIPART_CHUNK_SIZE: Long = 5L * 1024 * 1024

        /** Logcat tag for the multipart flow. */
        const val MULTIPART_LOG_TAG = "MediaMultipart"

        /** Content-Type of the multipart part bodies. */
        const val PRESIGNED_PART_CONTENT_TYPE = "application/octet-stream"

        /** OkHttp client with short timeouts, used for URL readiness probes. */
        val plainHttpClient: OkHttpClient by lazy {
            // Short timeouts keep readiness probes from hanging.
            OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
        }

        /**
         * OkHttp client used for the multipart part uploads and the complete call —
         * has longer write/read timeouts for larger parts.
         */
        val multipartHttpClient: OkHttpClient by lazy {
            // Separate client with longer write and read timeouts, so whole part bodies and the
            // complete call have time to finish.
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        }

        /** Max polling attempts after upload (backoff up to 5 s between attempts). */
        const val MAX_POLL_ATTEMPTS = 10
    }

    /**
     * Wraps [delegate] and calls [onProgress] (with a fraction in [0,1]) as bytes
     * are written. Progress is reported relative to the total content length.
     */
    internal class ProgressRequestBody(
        private val delegate: RequestBody,
        internal val onProgress: (Float) -> Unit,
    ) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun contentLength(): Long = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            var totalWritten = 0L
            val totalLength = contentLength()
            val countingSink = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    totalWritten += byteCount
                    // An unknown length is reported as -1 and an empty body as 0. Both are skipped
                    // so there is no division by zero or negative fraction; such bodies report no
                    // progress at all.
                    if (totalLength > 0) {
                        onProgress((totalWritten.toFloat() / totalLength).coerceIn(0f, 1f))
                    }
                }
            }
            val bufferedSink = countingSink.buffer()
            delegate.writeTo(bufferedSink)
            // The buffered wrapper holds bytes until flushed. Without this flush the tail of the
            // body would never reach countingSink, so it would not be sent and progress would stop
            // short of 1.
            bufferedSink.flush()
        }
    }

    /**
     * Streams bytes `[offset, offset+length)` of [file] directly via RandomAccessFile →
     * sink (block copy, 64 KB), without buffering the whole file.
     * Reports [contentLength] = [length].
     */
    private class FileSegmentRequestBody(
        private val file: File,
        private val offset: Long,
        private val length: Long,
        private val mediaType: MediaType?,
    ) : RequestBody() {
        override fun contentType(): MediaType? = mediaType
        override fun contentLength(): Long = length

        override fun writeTo(sink: BufferedSink) {
            RandomAccessFile(file, "r").use { raf ->
                raf.seek(offset)
                // 64 KiB per read: a full 5 MiB part takes 80 reads.
                val buf = ByteArray(64 * 1024)
                var remaining = length
                while (remaining > 0) {
                    // This never exceeds the 64 KiB buffer, so toInt cannot overflow.
                    val toRead = minOf(buf.size.toLong(), remaining).toInt()
                    val read = raf.read(buf, 0, toRead)
                    // An early end of file stops the copy, even if fewer than length bytes were
                    // written.
                    if (read == -1) break
                    sink.write(buf, 0, read)
                    remaining -= read
                }
            }
        }
    }
}
