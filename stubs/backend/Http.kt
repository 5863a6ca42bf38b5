// Stands in for the HTTP layer of the TalraVex backend: request parsing (JSON, form, multipart),
// routing by verb + path pattern, the JSON envelopes and the error body that the app's
// core/network/SafeApiCall.kt reads ({"error":{"code","message","retryable","field"}}).
package com.talravex.stubs.backend

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.Json

/** An error answered with the app's error envelope. */
internal class ApiFail(val status: Int, val code: String, message: String, val field: String? = null) :
    RuntimeException(message)

internal fun fail(status: Int, code: String, message: String, field: String? = null): Nothing =
    throw ApiFail(status, code, message, field)

internal fun invalid(field: String, message: String): Nothing = fail(422, "validation_error", message, field)
internal fun notFound(what: String): Nothing = fail(404, "not_found", "$what not found.")
internal fun forbidden(message: String = "You don't have access to this resource."): Nothing =
    fail(403, "forbidden", message)

/** One HTTP answer. */
internal class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
)

internal val json = Json { ignoreUnknownKeys = true; isLenient = true }

/** Converts plain Kotlin values to JSON; null entries of maps are left out (the app's explicitNulls=false). */
internal fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.filter { it.value != null }.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    is Array<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

internal fun jo(vararg pairs: Pair<String, Any?>): JsonObject = j(mapOf(*pairs)) as JsonObject

internal fun jsonReply(status: Int, body: JsonElement) = Reply(status, body.toString().toByteArray(UTF_8))
internal fun ok(data: Any?): Reply = jsonReply(200, JsonObject(mapOf("data" to j(data))))
internal fun done(): Reply = ok(jo("success" to true))
internal fun errorReply(e: ApiFail) = jsonReply(
    e.status,
    jo("error" to jo("code" to e.code, "message" to e.message, "retryable" to (e.status >= 500), "field" to e.field)),
)
internal fun html(body: String, status: Int = 200) =
    Reply(status, page(body).toByteArray(UTF_8), "text/html; charset=utf-8")
internal fun redirect(location: String) = Reply(302, ByteArray(0), "text/plain", mapOf("Location" to location))

internal fun page(body: String) =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>TalraVex</title></head><body>$body</body></html>"

internal fun esc(s: String?) = (s ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    .replace("\"", "&quot;")

internal fun enc(s: String): String = java.net.URLEncoder.encode(s, UTF_8).replace("+", "%20")

// ---- reading JSON bodies ----

internal fun JsonObject.s(k: String): String? = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
internal fun JsonObject.b(k: String): Boolean? = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let {
    it.booleanOrNull ?: when (it.content.trim().lowercase()) {
        "1", "true" -> true
        "0", "false", "" -> false
        else -> it.content.toDoubleOrNull()?.let { d -> d != 0.0 }
    }
}
internal fun JsonObject.l(k: String): Long? = s(k)?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() ?: invalid(k, "The $k field must be a number.") }
internal fun JsonObject.i(k: String): Int? = l(k)?.toInt()
internal fun JsonObject.req(k: String): String = s(k)?.takeIf { it.isNotBlank() } ?: invalid(k, "The $k field is required.")
internal fun JsonObject.list(k: String): List<JsonElement>? = when (val v = this[k]) {
    null, JsonNull -> null
    is JsonArray -> v
    else -> invalid(k, "The $k field must be an array.")
}
internal fun JsonObject.strList(k: String): List<String>? = list(k)?.map { (it as? JsonPrimitive)?.content ?: invalid(k, "The $k field must hold strings.") }

/** A part of a multipart/form-data body. */
internal class Part(val name: String, val filename: String?, val contentType: String?, val data: ByteArray) {
    val text: String get() = String(data, UTF_8)
}

/** One request as the handlers see it. */
internal class Call(
    val ex: HttpExchange,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: ByteArray,
    val srv: BackendServer,
) {
    var params: Map<String, String> = emptyMap()
    fun p(name: String): String = params.getValue(name)
    fun pl(name: String): Long = p(name).toLongOrNull() ?: notFound(name)
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val contentType: String get() = header("Content-Type") ?: ""

    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject(emptyMap()) else {
            val el = runCatching { com.talravex.stubs.backend.json.parseToJsonElement(String(body, UTF_8)) }
                .getOrElse { fail(400, "bad_request", "The request body is not valid JSON.") }
            el as? JsonObject ?: fail(400, "bad_request", "The request body must be a JSON object.")
        }
    }

    val form: Map<String, String> by lazy {
        if (contentType.startsWith("multipart/")) multipart.filter { it.value.filename == null }.mapValues { it.value.text }
        else parseQuery(String(body, UTF_8))
    }

    val multipart: Map<String, Part> by lazy { parseMultipart(contentType, body) }

    /**
     * The match is the exact, case-sensitive prefix "Bearer ", so "bearer x" gives null here. HTTP
     * treats the auth scheme name case-insensitively.
     */
    val bearer: String? get() = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    /** The signed-in user; 401 if the Bearer is missing, unknown or expired. */
    val user: User by lazy { srv.store.authenticate(bearer) }
    val session: Session get() = user.let { srv.store.sessionOf(bearer) } ?: fail(401, "unauthorized", "Unauthenticated.")
    fun userOrNull(): User? = runCatching { user }.getOrNull()
}

internal fun decode(s: String): String = URLDecoder.decode(s, UTF_8)

internal fun parseQuery(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    return raw.split('&').filter { it.isNotEmpty() }.associate {
        val k = it.substringBefore('=')
        decode(k) to decode(if ('=' in it) it.substringAfter('=') else "")
    }
}

private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..hay.size - needle.size) {
        for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}

internal fun parseMultipart(contentType: String, body: ByteArray): Map<String, Part> {
    val boundary = contentType.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
        ?.removePrefix("boundary=")?.trim('"') ?: fail(400, "bad_request", "Expected a multipart/form-data body.")
    val delim = "--$boundary".toByteArray(UTF_8)
    val out = LinkedHashMap<String, Part>()
    var pos = indexOf(body, delim, 0)
    while (pos >= 0) {
        var start = pos + delim.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
        val next = indexOf(body, delim, start)
        if (next < 0) break
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        if (headerEnd < 0 || headerEnd > next) break
        val headers = String(body, start, headerEnd - start, UTF_8).split("\r\n")
        var end = next
        if (end >= 2 && body[end - 2] == '\r'.code.toByte() && body[end - 1] == '\n'.code.toByte()) end -= 2
        val data = body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, end))
        val disp = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
        fun attr(a: String) = Regex("""$a="([^"]*)"""").find(disp)?.groupValues?.get(1)
        val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
        // A later part with the same name replaces an earlier one in this stub.
        // multipart/form-data lets one field name repeat, for example to send several files for
        // one field.
        attr("name")?.let { out[it] = Part(it, attr("filename"), type, data) }
        pos = next
    }
    return out
}

/** Routes by verb and path pattern ("profiles/{id}/posts"); the most literal match wins. */
internal class Router {
    private class Route(val method: String, val segs: List<String>, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }
    fun get(p: String, h: (Call) -> Reply) = on("GET", p, h)
    fun post(p: String, h: (Call) -> Reply) = on("POST", p, h)
    fun put(p: String, h: (Call) -> Reply) = on("PUT", p, h)
    fun delete(p: String, h: (Call) -> Reply) = on("DELETE", p, h)

    /** Null when no pattern fits the path; throws 405 when one fits with another verb. */
    fun find(method: String, path: String): Pair<(Call) -> Reply, Map<String, String>>? {
        val segs = path.trim('/').split('/').map { decode(it.replace("+", "%2B")) }
        val fitting = routes.mapNotNull { r ->
            if (r.segs.size != segs.size) return@mapNotNull null
            val params = HashMap<String, String>()
            for (i in segs.indices) {
                val s = r.segs[i]
                if (s.startsWith("{")) params[s.trim('{', '}')] = segs[i] else if (s != segs[i]) return@mapNotNull null
            }
            Triple(r, params, r.segs.count { !it.startsWith("{") })
        }
        if (fitting.isEmpty()) return null
        val verb = if (method == "HEAD") "GET" else method
        val best = fitting.filter { it.first.method == verb }.maxByOrNull { it.third }
            ?: fail(405, "method_not_allowed", "The $method method is not supported for this route.")
        return best.first.handler to best.second
    }
}
