// Stands in for the backend's media API (MediaApi: upload token, single multipart/form-data
// upload, multipart upload with presigned part URLs, upload status, tags, trim, custom cover) and
// for the media host behind it: the presigned part PUTs and the "complete" POST, and the file and
// preview URLs (GET/HEAD with Range), all on this server. Uploaded bytes are kept in memory.
package com.talravex.stubs.backend

import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.floatOrNull

internal const val PART_SIZE = 5L * 1024 * 1024

/** A 1x1 grey PNG: the preview of a video that has no cover yet. */
private val PLACEHOLDER_PNG: ByteArray = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")

private fun guessMime(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
    "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"; "heic" -> "image/heic"
    "mp4" -> "video/mp4"; "mov" -> "video/quicktime"; "webm" -> "video/webm"; "3gp" -> "video/3gpp"
    else -> "application/octet-stream"
}

internal fun BackendServer.mediaFileJson(m: Media, post: Boolean = false): JsonObject {
    val url = "$baseUrl/files/${m.id}"
    val preview = "$baseUrl/files/${m.id}/preview"
    val type = if (m.isVideo) "video" else "image"
    return if (!post) jo("id" to m.id, "url" to url, "type" to type, "filename" to m.filename, "preview" to preview, "isVideo" to m.isVideo)
    else jo("id" to m.id, "original_url" to url, "processed_url" to url, "type" to type, "preview" to preview,
        "usertags" to (m.userTags ?: JsonArray(emptyList())), "collaboratortags" to (m.collaboratorTags ?: JsonArray(emptyList())),
        "producttags" to (m.productTags ?: JsonArray(emptyList())), "customAccessibilityCaption" to m.altText)
}

/** Serves [bytes] honouring a "Range: bytes=a-b" header (206) as the readiness probes expect. */
private fun ranged(c: Call, bytes: ByteArray, mime: String): Reply {
    // Only the first range of a header such as bytes=0-9,20-29 is served, as a single 206 body,
    // where an HTTP server that honours several ranges answers them together as
    // multipart/byteranges; an If-Range header is not checked, so a 206 comes back even when HTTP
    // would send the whole file with 200.
    val range = c.header("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").find(it) } ?: return Reply(200, bytes, mime, mapOf("Accept-Ranges" to "bytes"))
    val (a, b) = range.destructured
    val size = bytes.size.toLong()
    val start = if (a.isEmpty()) maxOf(0, size - (b.toLongOrNull() ?: 0)) else a.toLong()
    val end = if (a.isEmpty() || b.isEmpty()) size - 1 else minOf(b.toLong(), size - 1)
    if (start >= size || start > end) return Reply(416, ByteArray(0), mime, mapOf("Content-Range" to "bytes */$size"))
    return Reply(206, bytes.copyOfRange(start.toInt(), end.toInt() + 1), mime,
        mapOf("Content-Range" to "bytes $start-$end/$size", "Accept-Ranges" to "bytes"))
}

private fun checkTags(k: String, v: JsonArray?, product: Boolean) = v?.forEach { el ->
    val o = el as? JsonObject ?: invalid(k, "Each tag must be an object.")
    val pos = o["tag"] as? JsonObject ?: invalid(k, "Each tag needs a position.")
    listOf("x", "y").forEach { (pos[it] as? JsonPrimitive)?.floatOrNull?.takeIf { f -> f in 0f..1f } ?: invalid(k, "Tag positions run from 0 to 1.") }
    if (product) { o.req("product_id"); o.req("product_name") } else { o.req("id"); o.req("username") }
}

internal fun BackendServer.mediaRoutes(r: Router, web: Router) {
    fun session(c: Call, token: String) = store.uploads[token]?.takeIf { it.ownerId == c.user.id }
        ?: fail(422, "invalid_upload_token", "The upload token is invalid.", "token")

    fun register(s: UploadSession, m: Media): Reply {
        if (s.reels && !m.isVideo) invalid("file", "A reel must be a video.")
        store.media[m.id] = m
        s.files += m.id
        return ok(mediaFileJson(m))
    }

    fun media(c: Call, profileId: String?): Media {
        val m = store.media[c.p("id")] ?: notFound("Media file")
        val prof = profileId?.let { store.profile(c.user, it, "manager") }
        if (m.ownerId != c.user.id && m.ownerId != prof?.ownerId) notFound("Media file")
        return m
    }

    r.post("media/upload-url") { c ->
        val b = c.json
        val prof = store.profile(c.user, b.req("profile_id"), "manager")
        val s = UploadSession(store.token(24), c.user.id, prof.id, b.b("is_story") == true, b.b("is_reels") == true)
        store.uploads[s.token] = s
        ok(jo("token" to s.token, "upload_url" to "${apiBaseUrl}media/upload"))
    }
    r.post("media/upload") { c ->
        val f = c.multipart
        val s = session(c, f["token"]?.text ?: invalid("token", "The token field is required."))
        val fid = f["from_fid"]?.text
        if (fid != null) {
            val mp = store.multiparts.values.firstOrNull { it.fid == fid && it.token == s.token } ?: invalid("from_fid", "Unknown file $fid.")
            val bytes = (1..mp.parts).fold(ByteArray(0)) { acc, n -> acc + mp.data.getValue(n) }
            store.multiparts.remove(mp.id)
            return@post register(s, Media(fid, s.ownerId, mp.fileName, mp.mime, bytes))
        }
        val file = f["file"] ?: invalid("file", "The file field is required.")
        if (file.data.isEmpty()) invalid("file", "The file is empty.")
        val name = file.filename ?: "upload"
        val mime = file.contentType?.takeIf { it != "application/octet-stream" } ?: guessMime(name)
        if (!mime.startsWith("image/") && !mime.startsWith("video/")) invalid("file", "Only images and videos can be uploaded.")
        register(s, Media(store.token(12), s.ownerId, name, mime, file.data))
    }
    r.post("media/init-multipart-upload") { c ->
        val b = c.json
        val s = session(c, b.req("token"))
        val size = b.l("file_size") ?: invalid("file_size", "The file_size field is required.")
        val parts = b.i("quantity_parts") ?: invalid("quantity_parts", "The quantity_parts field is required.")
        if (size <= 0 || size > MAX_FILE_SIZE) invalid("file_size", "The file must be 1 byte to ${MAX_FILE_SIZE shr 20} MiB.")
        if (parts.toLong() != (size + PART_SIZE - 1) / PART_SIZE) invalid("quantity_parts", "A ${size}-byte file takes ${(size + PART_SIZE - 1) / PART_SIZE} parts of 5 MiB.")
        val mime = b.req("mime_type")
        if (!mime.startsWith("image/") && !mime.startsWith("video/")) invalid("mime_type", "Only images and videos can be uploaded.")
        val mp = Multipart(store.token(16), s.token, b.req("file_name"), mime, size, parts)
        store.multiparts[mp.id] = mp
        ok(jo("uploadId" to mp.id, "uploadUrl" to "$baseUrl/upload/${mp.id}", "completeUrl" to "$baseUrl/upload/${mp.id}/complete",
            "multipartUploadUrls" to (1..parts).map { jo("partNumber" to it, "url" to "$baseUrl/upload/${mp.id}/$it") }))
    }
    r.get("media/upload-status/{token}") { c ->
        val s = session(c, c.p("token"))
        val files = s.files.mapNotNull { store.media[it] }
        ok(jo("status" to if (files.isEmpty()) "pending" else "done", "files" to files.map { mediaFileJson(it) }))
    }
    r.put("media/{id}/tags") { c ->
        val b = c.json
        val m = media(c, b.req("profile_id"))
        val user = b["usertags"] as? JsonArray
        val collab = b["collaboratortags"] as? JsonArray
        val product = b["producttags"] as? JsonArray
        checkTags("usertags", user, false); checkTags("collaboratortags", collab, false); checkTags("producttags", product, true)
        b.s("custom_accessibility_caption")?.let { if (it.length > 1000) invalid("custom_accessibility_caption", "The alt text is too long.") }
        user?.let { m.userTags = it }; collab?.let { m.collaboratorTags = it }; product?.let { m.productTags = it }
        b.s("custom_accessibility_caption")?.let { m.altText = it }
        ok(mediaFileJson(m))
    }
    r.post("media/{id}/trim") { c ->
        val f = c.form
        val m = media(c, f["profile_id"] ?: invalid("profile_id", "The profile_id field is required."))
        if (!m.isVideo) invalid("id", "Only videos can be trimmed.")
        val from = f["from_ms"]?.toLongOrNull() ?: invalid("from_ms", "The from_ms field must be a number.")
        val to = f["to_ms"]?.toLongOrNull() ?: invalid("to_ms", "The to_ms field must be a number.")
        if (from < 0 || to <= from) invalid("to_ms", "The end must come after the start.")
        m.trimFromMs = from; m.trimToMs = to
        ok(mediaFileJson(m))
    }
    r.post("media/{id}/custom-cover") { c ->
        val f = c.multipart
        val m = media(c, f["profile_id"]?.text ?: invalid("profile_id", "The profile_id field is required."))
        val img = f["uploadedFile"]?.takeIf { it.data.isNotEmpty() }
        val offset = f["thumb_offset_ms"]?.text?.takeIf { it.isNotBlank() }?.let { it.toLongOrNull() ?: invalid("thumb_offset_ms", "The offset must be a number.") }
        if (img == null && offset == null) invalid("uploadedFile", "Send a cover image or a frame offset.")
        img?.let {
            val mime = it.contentType?.takeIf { t -> t.startsWith("image/") } ?: guessMime(it.filename ?: "").takeIf { t -> t.startsWith("image/") }
                ?: invalid("uploadedFile", "The cover must be an image.")
            m.cover = it.data; m.coverMime = mime
        }
        offset?.let { if (it < 0) invalid("thumb_offset_ms", "The offset can't be negative."); m.thumbOffsetMs = it; if (img == null) m.cover = null }
        ok(mediaFileJson(m))
    }

    // ---- the media host (no auth, as presigned URLs) ----
    web.put("upload/{id}/{part}") { c ->
        val mp = store.multiparts[c.p("id")] ?: fail(404, "no_such_upload", "Unknown upload.")
        val n = c.p("part").toIntOrNull()?.takeIf { it in 1..mp.parts } ?: fail(400, "bad_part", "Unknown part number.")
        val expected = if (n < mp.parts) PART_SIZE else mp.size - PART_SIZE * (mp.parts - 1)
        if (c.body.size.toLong() != expected) fail(400, "bad_part_size", "Part $n must hold $expected bytes, got ${c.body.size}.")
        mp.data[n] = c.body
        Reply(200, ByteArray(0), "", mapOf("ETag" to "\"${mp.id}-$n\""))
    }
    web.post("upload/{id}/complete") { c ->
        val mp = store.multiparts[c.p("id")] ?: return@post jsonReply(404, jo("success" to false, "message" to "Unknown upload."))
        val b = c.json
        if (b.s("phase") != "finish" || b.s("session_id") != mp.id) return@post jsonReply(400, jo("success" to false, "message" to "Expected phase=finish and this session_id."))
        val missing = (1..mp.parts).filter { it !in mp.data }
        if (missing.isNotEmpty()) return@post jsonReply(400, jo("success" to false, "message" to "Missing parts $missing."))
        if (mp.fid == null) mp.fid = store.token(12)
        jsonReply(200, jo("success" to true, "fid" to mp.fid))
    }
    web.get("files/{id}") { c ->
        val m = store.media[c.p("id")] ?: fail(404, "not_found", "No such file.")
        ranged(c, m.bytes, m.mime)
    }
    web.get("files/{id}/preview") { c ->
        val m = store.media[c.p("id")] ?: fail(404, "not_found", "No such file.")
        when {
            m.cover != null -> ranged(c, m.cover!!, m.coverMime ?: "image/jpeg")
            !m.isVideo -> ranged(c, m.bytes, m.mime)
            else -> ranged(c, PLACEHOLDER_PNG, "image/png")
        }
    }
    web.get("downloads/{file}") { c ->
        val rel = release
        if (c.p("file") != "talravex-${rel.version}.apk") fail(404, "not_found", "No such file.")
        ranged(c, rel.apk, "application/vnd.android.package-archive")
    }
}
