package com.talravex.app.harness

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performFirstLinkClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.talravex.app.MainActivity
import com.talravex.app.core.auth.TokenStore
import com.talravex.app.core.auth.crypto.KeystoreTokenCipher
import com.talravex.app.core.datastore.EnvironmentDataStore
import com.talravex.app.feature.push.TalraVexMessagingService
import com.talravex.stubs.backend.BackendServer
import com.talravex.stubs.keystore.AndroidKeyStoreStandIn
import com.talravex.stubs.signin.CredentialProviderStandIn
import java.io.File
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Runs the app as it starts here: the backend replacement on 127.0.0.1, the environment setting
 * pointed at it, then MainActivity on the app's Hilt graph; and plays the steps of the start
 * command (see README) against it.
 */
class AppDriver(private val compose: ComposeTestRule, val backend: BackendServer = BackendServer()) {
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var activity: ActivityController<MainActivity>
    private val sentOut = mutableListOf<Intent>()
    private var mailsShown = 0
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** Starts the app; [keepSession] keeps tokens a previous start in this JVM stored. */
    fun launch(keepSession: Boolean = false): AppDriver {
        if (backend.port == 0) backend.start()
        AndroidKeyStoreStandIn.install()
        if (!keepSession) TokenStore(context, KeystoreTokenCipher()).clear()
        // What the manifest's FirebaseInitProvider does on a device.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        CredentialProviderStandIn.install(context)
        runBlocking { EnvironmentDataStore(context).setCustomUrls(backend.baseUrl, backend.webBaseUrl) }
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        return this
    }

    /** Lets background work, posted main-thread work and timed UI work (the splash's delay) run. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Waits (up to [timeoutMs]) for [condition], letting the app run meanwhile. */
    fun waitFor(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not found on screen: $what\nscreen: ${screen()}")
            settle(60)
        }
    }

    /** Elements with that text or content description; links inside a text only stand apart in the unmerged tree. */
    private fun nodes(text: String) = (hasText(text) or hasContentDescription(text)).let { matcher ->
        compose.onAllNodes(matcher).takeIf { it.fetchSemanticsNodes().isNotEmpty() }
            ?: compose.onAllNodes(matcher, useUnmergedTree = true)
    }

    fun waitForText(text: String, timeoutMs: Long = 30_000) =
        waitFor(text, timeoutMs) { nodes(text).fetchSemanticsNodes().isNotEmpty() }

    fun tap(text: String) {
        if (tapLink(text)) return
        waitForText(text)
        val all = nodes(text).fetchSemanticsNodes()
        val index = all.indexOfFirst { SemanticsActions.OnClick in it.config }
        // A disabled control takes no tap on a device.
        if (SemanticsProperties.Disabled in all[maxOf(index, 0)].config) {
            disabledTap = text
            return
        }
        // The click action works wherever the element sits, also below the fold of the small screen.
        if (index >= 0) nodes(text)[index].performSemanticsAction(SemanticsActions.OnClick) else nodes(text)[0].performClick()
        settle()
    }

    /** A link inside a longer text (a LinkAnnotation) is tapped through the text that holds it. */
    private fun tapLink(text: String): Boolean {
        if (nodes(text).fetchSemanticsNodes().isNotEmpty()) return false
        val holders = compose.onAllNodes(hasText(text, substring = true))
        for ((i, node) in holders.fetchSemanticsNodes().withIndex()) {
            val full = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: continue
            val clicked = runCatching {
                holders[i].performFirstLinkClick { full.substring(it.start, it.end) == text }
            }.isSuccess
            if (clicked) {
                settle()
                return true
            }
        }
        return false
    }

    /** The field with that label or placeholder, once it is on screen. */
    private fun field(label: String): SemanticsNodeInteraction {
        val fields = { compose.onAllNodes(hasSetTextAction() and (hasText(label, substring = true) or hasContentDescription(label))) }
        waitFor("field $label") { fields().fetchSemanticsNodes().isNotEmpty() }
        return fields()[0]
    }

    fun type(label: String, value: String) {
        field(label).performTextReplacement(value)
        settle()
    }

    /** The keyboard's action key (search, done, go) in the field with that label. */
    fun enter(label: String) {
        field(label).performImeAction()
        settle()
    }

    /** The code of the newest mail with a code (to [email] when given), as the user reads it. */
    fun mailedCode(email: String?): String {
        val code = { backend.lastCode(email) }
        waitFor("a mailed code${email?.let { " to $it" } ?: ""}", 5_000) { code() != null }
        return code()!!
    }

    /** Signs in from the Welcome screen through the Login form. */
    fun logIn(email: String, password: String) {
        tap("Log in")
        type("Email", email)
        type("Password", password)
        tap("Log in")
    }

    fun scroll(text: String) {
        if (nodes(text).fetchSemanticsNodes().isEmpty()) {
            val scrollables = compose.onAllNodes(hasScrollToNodeAction())
            for (i in scrollables.fetchSemanticsNodes().indices) {
                runCatching { scrollables[i].performScrollToNode(hasText(text) or hasContentDescription(text)) }
                if (nodes(text).fetchSemanticsNodes().isNotEmpty()) break
            }
        }
        waitForText(text, 3_000)
        nodes(text)[0].performScrollTo()
        settle()
    }

    /** Swipes the element with that text [direction] (left or right), as a finger would. */
    fun swipe(text: String, direction: String) {
        waitForText(text)
        nodes(text)[0].performTouchInput {
            when (direction) {
                "left" -> swipeLeft()
                "right" -> swipeRight()
                else -> throw AssertionError("swipe left or right, not $direction")
            }
        }
        settle()
    }

    /** The root views of the windows on screen (the activity's, then dialogs, sheets and popups), bottom to top. */
    private fun shownWindows() = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** The system back button: it goes to the window on top (a dialog, sheet or popup), else to the activity. */
    fun back() {
        val top = shownWindows().lastOrNull()
        if (top != null && top !== activity.get().window.decorView) {
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        } else {
            activity.get().onBackPressedDispatcher.onBackPressed()
        }
        settle()
    }

    /** A VIEW intent to MainActivity, as a deep link or a browser redirect sends it. */
    fun open(uri: String) {
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, MainActivity::class.java))
        settle()
    }

    /** Intents the app sent outside itself (browser, Custom Tab, share, mail, installer), oldest first. */
    fun sentIntents(): List<Intent> {
        val instrumentation = shadowOf(context as android.app.Application)
        // The shadow hands them over newest first.
        val sent = generateSequence { instrumentation.nextStartedActivity }.toList().asReversed()
        sentOut += sent.filter { it.component?.packageName != context.packageName }
        return sentOut
    }

    /**
     * The browser stand-in: loads the page of the WebView on screen, else the last URL the app sent
     * out (Apple's page is served by the backend replacement), submits its form with [fields],
     * follows redirects and hands a talravex:// redirect to MainActivity.
     */
    fun browse(fields: Map<String, String>) {
        val url = webUrls().lastOrNull() ?: sentIntents().lastOrNull { it.data?.scheme?.startsWith("http") == true }?.data?.toString()
            ?: throw AssertionError("the app sent no URL to a browser")
        var page = fetch(Request.Builder().url(mapToBackend(url)).build())
        val form = Regex("<form[^>]*method=\"post\"[^>]*action=\"([^\"]+)\"[^>]*>(.*?)</form>", RegexOption.DOT_MATCHES_ALL)
            .find(page.second) ?: throw AssertionError("no form on ${page.first}\n${page.second}")
        val body = FormBody.Builder()
        val inputs = Regex("<input([^>]*)>").findAll(form.groupValues[2]).map { it.groupValues[1] }
            .mapNotNull { attrs ->
                val name = Regex("name=\"([^\"]*)\"").find(attrs)?.groupValues?.get(1) ?: return@mapNotNull null
                name to (Regex("value=\"([^\"]*)\"").find(attrs)?.groupValues?.get(1)?.let(::unescape) ?: "")
            }.toMap() + fields
        inputs.forEach { (k, v) -> body.add(k, v) }
        page = fetch(Request.Builder().url(page.first.resolve(form.groupValues[1]).toString()).post(body.build()).build())
        println("[browser] ${page.first}: ${page.second.replace(Regex("<[^>]+>"), " ").trim().take(300)}")
    }

    private fun mapToBackend(url: String) =
        url.replace(Regex("^https://appleid\\.apple\\.com"), backend.appleBaseUrl)

    /** Loads [first], following redirects; a talravex:// redirect goes to MainActivity when [handOn]. */
    private fun fetch(first: Request, handOn: Boolean = true): Pair<java.net.URI, String> {
        var request = first
        repeat(10) {
            http.newCall(request).execute().use { response ->
                val location = response.header("Location")
                if (response.isRedirect && location != null) {
                    val target = request.url.resolve(location)?.toString() ?: location
                    if (target.startsWith("talravex://") || location.startsWith("talravex://")) {
                        if (handOn) open(location)
                        return java.net.URI(location) to ""
                    }
                    request = Request.Builder().url(mapToBackend(target)).build()
                } else {
                    return request.url.toUri() to (response.body?.string() ?: "")
                }
            }
        }
        throw AssertionError("too many redirects from ${first.url}")
    }

    private fun unescape(s: String) = s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    /**
     * The system picker's answer: the picker (photo picker, document chooser) the app started last
     * returns [files], copied into the app's cache, as file Uris.
     */
    fun pick(files: List<File>) {
        val shadow = shadowOf(activity.get())
        val started = shadow.nextStartedActivityForResult ?: throw AssertionError("the app started no picker")
        val uris = files.map { f -> Uri.fromFile(f.copyTo(File(context.cacheDir, "picked/${f.name}"), overwrite = true)) }
        val data = Intent().setData(uris.firstOrNull())
        files.zip(uris).forEach { (f, uri) ->
            runCatching { mp4DurationMs(f) }.getOrNull()?.let {
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, it.toString())
            }
        }
        if (uris.size > 1) data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadow.receiveResult(started.intent, if (uris.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        settle()
    }

    /** The length an MP4's movie header holds (moov/mvhd: duration / timescale) in ms; null for other files. */
    private fun mp4DurationMs(file: File): Long? {
        val bytes = file.readBytes()
        val b = java.nio.ByteBuffer.wrap(bytes)
        fun box(type: String, from: Int, to: Int): IntRange? { // the box's content
            var at = from
            while (at + 8 <= to) {
                val size = b.getInt(at).toLong() and 0xffffffffL
                val end = minOf(to.toLong(), at + when (size) { 0L -> to.toLong(); 1L -> b.getLong(at + 8); else -> size }).toInt()
                if (String(bytes, at + 4, 4, Charsets.ISO_8859_1) == type) return (at + if (size == 1L) 16 else 8) until end
                at = maxOf(end, at + 8)
            }
            return null
        }
        val moov = box("moov", 0, bytes.size) ?: return null
        val mvhd = box("mvhd", moov.first, moov.last + 1) ?: return null
        val v1 = bytes[mvhd.first] == 1.toByte()
        val timescale = b.getInt(mvhd.first + if (v1) 20 else 12).toLong() and 0xffffffffL
        val duration = if (v1) b.getLong(mvhd.first + 24) else b.getInt(mvhd.first + 16).toLong() and 0xffffffffL
        return if (timescale > 0) duration * 1000 / timescale else null
    }

    /** Sets the slider with that label or content description (the first on screen for "-") to [value], as a drag would. */
    fun slide(label: String, value: Float) {
        val matcher = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
            .let { if (label == "-") it else it and (hasText(label) or hasContentDescription(label)) }
        waitFor("slider $label") { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        settle()
    }

    /** The device has the app [pkg] installed from now on. */
    fun installApp(pkg: String) = shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /** Settings of the backend replacement that only its operator or time would change. */
    fun backendAction(args: List<String>) {
        when (args.firstOrNull()) {
            "expire-tokens" -> backend.expireAccessTokens()
            "trial" -> backend.setPlan(args[1], "Trial", true, Instant.now().plus(Duration.ofHours(args[2].toLong())))
            "in-app-payment" -> backend.inAppPaymentAllowed = args[1] == "on"
            "release" -> backend.setAndroidUpdate(args[1], args.firstOrNull { it.startsWith("min=") }?.substringAfter('='), "force" in args)
            else -> throw AssertionError("unknown backend action: ${args.joinToString(" ")}")
        }
    }

    /** The URL each WebView in the activity's view tree last loaded, in tree order. */
    fun webUrls(): List<String> {
        fun walk(v: View): List<String> = (v as? WebView)?.let { listOfNotNull(shadowOf(it).lastLoadedUrl) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } }.orEmpty()
        return walk(activity.get().window.decorView)
    }

    private val webShown = mutableMapOf<String, String>()

    /** The page a WebView that loaded [url] ends up on, following the server's redirects as the WebView would. */
    private fun shownAt(url: String): String = webShown.getOrPut(url) {
        runCatching { fetch(Request.Builder().url(url).build(), handOn = false).first.toString() }.getOrDefault(url)
    }

    /**
     * A user who allows the last prompt: a runtime permission request is granted and its result
     * handed back to the activity; the install-unknown-apps page is switched on and the app resumed.
     */
    fun allow() {
        val prompt = sentIntents().drop(promptsAnswered).lastOrNull {
            it.action == "android.content.pm.action.REQUEST_PERMISSIONS" || it.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        } ?: throw AssertionError("no prompt to answer")
        promptsAnswered = sentOut.size
        if (prompt.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) {
            activity.pause().stop()
            shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
            activity.restart().resume()
        } else {
            val names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
            shadowOf(context as android.app.Application).grantPermissions(*names)
            val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
            activity.pause()
            shadowOf(activity.get()).receiveResult(prompt, Activity.RESULT_OK, result)
            activity.resume()
        }
        settle()
    }

    private var promptsAnswered = 0

    private val messagingService by lazy { Robolectric.buildService(TalraVexMessagingService::class.java).create().get() }

    /** A data message handed to the messaging service, as FCM would. */
    fun push(data: Map<String, String>) {
        messagingService.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        settle()
    }

    /** The pushes the backend queued for this device's token since the last delivery, handed over in order, as FCM would. */
    fun deliverPushes() {
        val queued = backend.pushOutbox.drop(pushesDelivered).also { pushesDelivered += it.size }.filter { it.deviceToken == deviceToken }
        if (queued.isEmpty()) throw AssertionError("no push queued for this device's token ($deviceToken)")
        queued.forEach {
            println("[fcm] ${it.data}")
            push(it.data)
        }
    }

    private var deviceToken: String? = null
    private var pushesDelivered = 0

    fun token(token: String) {
        deviceToken = token
        messagingService.onNewToken(token)
        settle()
    }

    /** Fires the content intent of the posted notification whose title or text holds [text]. */
    fun notification(text: String) {
        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.lastOrNull { n ->
            listOf("android.title", "android.text").any { n.extras.getCharSequence(it)?.contains(text) == true }
        } ?: throw AssertionError("no notification with '$text'")
        val intent = shadowOf(notification.contentIntent).savedIntent
        activity.newIntent(intent)
        settle()
    }

    /** The texts and content descriptions on screen, in tree order. */
    fun screen(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let(out::addAll)
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    /**
     * Draws the windows on screen into a PNG: the activity's, then each dialog, sheet or popup above it
     * (dimmed behind as its window asks), each view tree drawn into one Bitmap at its place on screen.
     */
    fun shot(name: String) {
        val file = File("target/shots/$name.png").apply { parentFile.mkdirs() }
        val screen = activity.get().window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in shownWindows()) {
            val params = root.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            // Where the window manager puts the window: by its gravity and offsets (a dialog in the middle).
            val at = Rect().also { Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, it, root.layoutDirection) }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[shot] ${file.absolutePath}")
    }

    /** What the start prints after each step: the screen, intents sent out, mails "sent". */
    fun report(step: String) {
        println("== $step")
        println("screen: " + screen().joinToString(" | "))
        sentIntents().drop(reported).forEach { println("intent: ${it.action} ${it.`package` ?: ""} ${it.data ?: ""} ${it.type ?: ""} ${it.extras?.keySet()?.joinToString() ?: ""}") }
        reported = sentOut.size
        webUrls().forEach { url -> println("web: $url" + shownAt(url).takeIf { it != url }?.let { " -> $it" }.orEmpty()) }
        backend.outbox.drop(mailsShown).forEach { println("mail: $it") }
        mailsShown = backend.outbox.size
        disabledTap?.let { println("disabled: $it") }
        disabledTap = null
    }

    private var reported = 0
    private var disabledTap: String? = null

    /** Plays one step line of the start command. */
    fun step(line: String) {
        val (verb, rest) = line.trim().let { it.substringBefore(' ') to it.substringAfter(' ', "").trim() }
        // A step of the form VERB TARGET VALUE: the target before the last word, quoted when it has spaces.
        fun target() = rest.substringBeforeLast(' ').trim().removeSurrounding("\"")
        when (verb) {
            "tap" -> tap(rest)
            "type" -> {
                val (label, value) = if (rest.startsWith("\"")) {
                    rest.drop(1).substringBefore('"') to rest.drop(1).substringAfter('"').trim()
                } else {
                    rest.substringBefore(' ') to rest.substringAfter(' ', "")
                }
                type(label, if (value.startsWith("@code")) mailedCode(value.substringAfter(':', "").ifEmpty { null }) else value)
            }
            "enter" -> enter(rest.removeSurrounding("\""))
            "allow" -> allow()
            "scroll" -> scroll(rest)
            "swipe" -> swipe(target(), rest.substringAfterLast(' '))
            "back" -> back()
            "open" -> open(rest)
            "browse" -> browse(pairs(rest))
            "push" -> if (rest.isEmpty()) deliverPushes() else push(pairs(rest))
            "token" -> token(rest)
            "notification" -> notification(rest)
            "google" -> CredentialProviderStandIn.offer(rest, backend.issueIdToken(rest, "google"))
            "pick" -> pick(rest.split(' ').filter { it.isNotBlank() }.map(::File))
            "wait" -> settle(rest.toLong())
            "shot" -> shot(rest)
            "slide" -> slide(target(), rest.substringAfterLast(' ').toFloat())
            "app" -> installApp(rest)
            "backend" -> backendAction(rest.split(' ').filter { it.isNotBlank() })
            else -> throw AssertionError("unknown step: $line")
        }
    }

    private fun pairs(s: String) = s.split(' ').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }

    fun finish(keepBackend: Boolean = false) {
        if (::activity.isInitialized && !activity.get().isDestroyed) activity.pause().stop().destroy()
        if (!keepBackend) backend.stop()
    }
}
