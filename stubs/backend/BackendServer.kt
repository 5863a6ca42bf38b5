// Stands in for the TalraVex backend that the app can't reach: the REST API (served under
// {baseUrl}/v3/) and the web pages the app opens (served at the root of the same host), plus
// Apple's authorize page (under {baseUrl}/appleid/). It runs in-process on 127.0.0.1 at a free port,
// on the JDK's com.sun.net.httpserver.HttpServer, with an in-memory store guarded by one lock.
package com.talravex.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets.UTF_8
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendServer(
    latestVersionName: String = "3.0.8",
    minSupportedVersionName: String? = null,
    forceUpdate: Boolean = false,
    releaseNotes: String? = null,
    apkBytes: ByteArray = "TalraVex APK stand-in".toByteArray(),
) {
    private val lock = Any()
    internal val store = Store(this)
    private val api = Router()
    private val web = Router()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null

    /** Port after [start]; 0 before. */
    @Volatile var port: Int = 0
        private set
    /** Host root, e.g. http://127.0.0.1:41234 (also the web base URL). */
    val baseUrl: String get() = "http://127.0.0.1:$port"
    /** The Retrofit base: {baseUrl}/v3/ */
    val apiBaseUrl: String get() = "$baseUrl/v3/"
    /** The app's web base (WebBaseUrlProvider / the custom web URL of the dev settings). */
    val webBaseUrl: String get() = baseUrl
    /** Where the browser stand-in should send https://appleid.apple.com/... (same path below it). */
    val appleBaseUrl: String get() = "$baseUrl/appleid"

    /** Lifetime of new access tokens (set it short so a test sees a 401 and the refresh). */
    @Volatile var accessTokenTtl: Duration = Duration.ofHours(1)
    @Volatile var refreshTokenTtl: Duration = Duration.ofDays(30)
    /** Trial length given to new accounts. */
    @Volatile var trialDays: Long = 14
    /** What payments/mobile-access answers: false = no in-app purchase (dashboard only). */
    @Volatile var inAppPaymentAllowed: Boolean = false

    internal class Release(val version: String, val minSupported: String?, val force: Boolean, val notes: String?, val apk: ByteArray)
    @Volatile internal var release = Release(latestVersionName, minSupportedVersionName, forceUpdate, releaseNotes, apkBytes)

    init {
        authRoutes(api)
        accountRoutes(api)
        profileRoutes(api)
        projectRoutes(api)
        teamRoutes(api)
        postRoutes(api)
        mediaRoutes(api, web)
        miscRoutes(api)
        webPages(web)
    }

    fun start(): Int {
        check(http == null) { "already started" }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { ex -> serve(ex) }
        server.start()
        http = server
        port = server.address.port
        return port
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
        pool = null
    }

    /** Every mail "sent" so far, oldest first. */
    val outbox: List<Mail> get() = synchronized(lock) { store.mails.toList() }

    /** The code of the newest mail sent to [email] (to anyone when null), if any. */
    fun lastCode(email: String?): String? =
        outbox.lastOrNull { (email == null || it.to.equals(email, ignoreCase = true)) && it.code != null }?.code

    /** Every push "sent" to registered device tokens, oldest first. */
    val pushOutbox: List<Push> get() = synchronized(lock) { store.pushes.toList() }

    /**
     * An unsigned JWT-like ID token, as the Google/Apple stand-ins hand it to the app:
     * base64url(header).base64url({"email","iss","sub","aud","iat","exp"}).sig.
     * [issuer] is [GOOGLE_ISSUER] or [APPLE_ISSUER] (or "google"/"apple").
     */
    fun issueIdToken(email: String, issuer: String): String {
        val iss = when (issuer.lowercase()) { "google" -> GOOGLE_ISSUER; "apple" -> APPLE_ISSUER; else -> issuer }
        val now = Instant.now().epochSecond
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val header = b64.encodeToString(jo("alg" to "none", "typ" to "JWT").toString().toByteArray(UTF_8))
        val payload = b64.encodeToString(jo(
            "email" to email.trim(), "iss" to iss, "sub" to "sub-" + email.trim().lowercase().hashCode().toUInt(),
            "aud" to "com.talravex.app", "email_verified" to true, "iat" to now, "exp" to now + 3600,
        ).toString().toByteArray(UTF_8))
        return "$header.$payload.${synchronized(lock) { store.token(16) }}"
    }

    /** Sets what app/android-update answers; the APK bytes are served at {baseUrl}/downloads/talravex-<version>.apk. */
    fun setAndroidUpdate(
        latestVersionName: String,
        minSupportedVersionName: String? = null,
        forceUpdate: Boolean = false,
        releaseNotes: String? = null,
        apkBytes: ByteArray = release.apk,
    ) {
        release = Release(latestVersionName, minSupportedVersionName, forceUpdate, releaseNotes, apkBytes)
    }

    /** Makes every access token issued so far expired (refresh tokens stay valid). */
    fun expireAccessTokens() = synchronized(lock) { store.sessions.values.forEach { it.accessExp = Instant.now().minusSeconds(1) } }

    /** Sets the plan of the account with [email]; a [finish] in the past makes posting calls answer plan_expired. */
    fun setPlan(email: String, planName: String, isTrial: Boolean, finish: Instant) = synchronized(lock) {
        val u = store.userByEmail(email) ?: error("no account $email")
        u.planName = planName; u.trial = isTrial; u.finishPlan = finish
    }

    /** Posts an item to the notification center of [email] (and a push to its registered devices). */
    fun notify(
        email: String, channel: String, title: String, body: String,
        url: String? = null, profileId: String? = null, postId: String? = null, platform: String? = null,
    ): String = synchronized(lock) {
        val u = store.userByEmail(email) ?: error("no account $email")
        store.notify(u.id, channel, title, body, null, profileId, postId, platform, url).id
    }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.use { it.readBytes() }
            val rawPath = ex.requestURI.rawPath ?: "/"
            val isApi = rawPath == "/v3" || rawPath.startsWith("/v3/")
            val path = if (isApi) rawPath.removePrefix("/v3") else rawPath
            val router = if (isApi) api else web
            try {
                val (handler, params) = router.find(ex.requestMethod, path)
                    ?: if (isApi) fail(404, "not_found", "Unknown API route ${ex.requestMethod} $path.")
                    else return send(ex, html("<h1>Not found</h1>", 404))
                val call = Call(ex, ex.requestMethod, path, parseQuery(ex.requestURI.rawQuery), body, this)
                call.params = params
                synchronized(lock) { handler(call) }
            } catch (e: ApiFail) {
                if (isApi) errorReply(e) else html("<h1>${e.status}</h1><p>${esc(e.message)}</p>", e.status)
            }
        } catch (e: Throwable) {
            errorReply(ApiFail(500, "server_error", "Internal error: ${e.javaClass.simpleName}: ${e.message}"))
        }
        send(ex, reply)
    }

    private fun send(ex: HttpExchange, r: Reply) {
        try {
            r.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            if (r.type.isNotEmpty()) ex.responseHeaders.set("Content-Type", r.type)
            val noBody = ex.requestMethod == "HEAD" || r.status == 204 || r.status == 304
            ex.sendResponseHeaders(r.status, if (noBody) -1 else if (r.body.isEmpty()) -1 else r.body.size.toLong())
            if (!noBody && r.body.isNotEmpty()) ex.responseBody.use { it.write(r.body) }
        } finally {
            ex.close()
        }
    }

    companion object {
        const val GOOGLE_ISSUER = "https://accounts.google.com"
        const val APPLE_ISSUER = "https://appleid.apple.com"
    }
}
