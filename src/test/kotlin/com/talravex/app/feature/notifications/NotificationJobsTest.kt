/*
 * Robolectric tests drive the app through AppDriver against an in-process backend whose store they
 * seed and inspect directly, covering device-token registration, incoming pushes turned into
 * system notifications, taps that open posts, and the in-app notification center. Each test first
 * calls signIn, which creates the backend user that postOnServer later looks up, so seeding a post
 * before signIn fails on the `!!`. A typical push path is backend.notify, which fills pushOutbox,
 * then deliverLastPush, which hands that payload to the app as FCM would, then a check of the
 * shadow NotificationManager and the center screen. The driver is finished after every test.
 */
package com.talravex.app.feature.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.talravex.app.MainActivity
import com.talravex.app.core.datastore.EnvironmentDataStore
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.Post
import com.talravex.stubs.backend.addProfile
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    /**
     * An empty compose rule is used because the driver launches MainActivity itself rather than
     * the rule owning an activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    /**
     * Both are getters, so every access reads through driver.backend at that moment instead of a
     * value captured when the test object was built.
     */
    private val backend get() = driver.backend
    private val store get() = driver.backend.store
    private val email = "nia@example.com"

    @After
    fun stop() = driver.finish()

    private fun signIn(grant: Boolean = true) {
        // The notification permission is granted before launch, so the app has it from its first
        // start; signIn(grant = false) skips this.
        if (grant) shadowOf(driver.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        driver.launch()
        driver.waitForText("Continue with Google")
        // The backend account is created only after the login screen shows and just before the UI
        // login that uses it.
        store.createUser(email, "nia-pass-1")
        driver.logIn(email, "nia-pass-1")
        driver.waitForText("Profiles")
    }

    /** A telegram profile with one post of [text]; returns (profile object id, profile id, post id). */
    private fun postOnServer(text: String): Triple<String, String, String> {
        // Throws if signIn has not created the user yet.
        val p = store.addProfile(store.userByEmail(email)!!, "telegram", "Daily News")
        val post = Post(store.nextId(), p.id, p.ownerId).apply { fields = JsonObject(mapOf("text" to JsonPrimitive(text))) }
        store.posts[post.id] = post
        // Returns the profile's objectId alongside the numeric ids as strings, so tests can push
        // either form of profile id.
        return Triple(p.objectId, p.id.toString(), post.id.toString())
    }

    /** What the backend sent to the device through FCM, handed to the app as FCM would. */
    private fun deliverLastPush() = driver.push(backend.pushOutbox.last().data)

    /**
     * Reads every notification the app has posted, through Robolectric's shadow of
     * NotificationManager.
     */
    private fun systemNotifications() =
        shadowOf(driver.context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun openCenter() {
        driver.tap("Notifications")
        driver.waitForText("Mark all as read")
    }

    private fun swipeAway(title: String) {
        // Only a node that has the title and is clickable is swiped, then the test settles 600 ms
        // before checking server or screen.
        compose.onNode(hasText(title) and hasClickAction()).performTouchInput { swipeLeft() }
        driver.settle(600)
    }

    @Test
    fun theDeviceTokenIsRegisteredAtTheBackend() {
        signIn()
        // At start FirebaseMessaging has no token to give here (placeholder settings): nothing is registered.
        assertTrue(store.devices.isEmpty())
        // Injects a token as FCM would hand one to the app.
        driver.token("fcm-token-1")
        driver.waitFor("device registered") { store.devices.values.any { it.token == "fcm-token-1" } }
        val device = store.devices.values.single { it.token == "fcm-token-1" }
        assertEquals(store.userByEmail(email)!!.id, device.userId)
        // A new token replaces the old one under the same device id.
        driver.token("fcm-token-2")
        // Polls the same device object found above, so this passes only if its token changes in
        // the store; the size check then confirms no second entry was added.
        driver.waitFor("token renewed") { device.token == "fcm-token-2" }
        assertEquals(1, store.devices.size)
    }

    @Test
    fun aPushIsStoredResolvedAndShownAsASystemNotification() {
        signIn()
        driver.token("fcm-token-1")
        driver.waitFor("device registered") { store.devices.isNotEmpty() }
        val (objectId, profileId, postId) = postOnServer("Launch day is here")
        // No platform: the profile id is an object id the app resolves.
        backend.notify(email, "publication", "Post published", "Your post went out", profileId = objectId, postId = postId)
        deliverLastPush()
        driver.waitFor("system notification") { systemNotifications().isNotEmpty() }
        val shown = systemNotifications().single()
        // The channel id equals the notice type passed to notify.
        assertEquals("publication", shown.channelId)
        val extras = shadowOf(shown.contentIntent).savedIntent
        // The tap intent carries the numeric profile id and the platform "telegram", although the
        // push held only the objectId.
        assertEquals(profileId, extras.getStringExtra("push_profile_id"))
        assertEquals("telegram", extras.getStringExtra("push_platform"))
        // The same push is also listed in the in-app center.
        openCenter()
        driver.waitForText("Your post went out")
    }

    @Test
    fun aTappedPushOpensItsPostAndAMissingPlatformIsResolved() {
        signIn()
        driver.token("fcm-token-1")
        driver.waitFor("device registered") { store.devices.isNotEmpty() }
        val (_, profileId, postId) = postOnServer("Launch day is here")
        // The first push carries numeric ids and its platform; the second carries only the
        // objectId.
        backend.notify(email, "publication", "Post published", "Your post went out", profileId = profileId, postId = postId, platform = "telegram")
        deliverLastPush()
        val (objectId, _, second) = postOnServer("Second post text")
        backend.notify(email, "approval", "Approval needed", "Please review", profileId = objectId, postId = second)
        deliverLastPush()
        driver.waitFor("two notifications") { systemNotifications().size == 2 }
        // Taps the system notification whose title is "Post published".
        driver.notification("Post published")
        driver.waitForText("Launch day is here")
        driver.back()
        // A notification whose platform was not resolved on arrival: the app resolves it on the tap.
        driver.activity.newIntent(
            Intent(driver.context, MainActivity::class.java)
                .putExtra("push_profile_id", objectId).putExtra("push_post_id", second),
        )
        driver.waitForText("Second post text")
        driver.back()
        openCenter()
        driver.waitForText("Your post went out")
        driver.waitForText("Please review")
    }

    @Test
    fun aPostOpenedFromAPushIsNotOpenedAgainWhenTheActivityIsRecreated() {
        signIn()
        val (_, profileId, postId) = postOnServer("Launch day is here")
        driver.activity.newIntent(
            Intent(driver.context, MainActivity::class.java)
                .putExtra("push_profile_id", profileId).putExtra("push_post_id", postId).putExtra("push_platform", "telegram"),
        )
        driver.waitForText("Launch day is here")
        // A rotation recreates the activity with its current intent, as the system does (the
        // controller would use the first one).
        ReflectionHelpers.setField(driver.activity, "intent", driver.activity.get().intent)
        // After recreation the test settles 1500 ms, and the post screen must still be showing.
        driver.activity.recreate()
        driver.settle(1500)
        driver.waitForText("Launch day is here")
        driver.back()
        driver.waitForText("Profiles")
        // Back from the post lands on Profiles with no copy of the post left behind, so recreation
        // did not open it a second time.
        assertFalse(driver.screen().contains("Launch day is here"))
    }

    @Test
    fun theCenterRefreshesFiltersMarksReadDeletesAndOpens() {
        signIn()
        val (_, profileId, postId) = postOnServer("Launch day is here")
        backend.notify(email, "publication", "Post published", "Your post went out", profileId = profileId, postId = postId, platform = "telegram")
        backend.notify(email, "approval", "Approval needed", "Please review")
        // Three notices of three types; only the last carries a URL, which its sheet offers as
        // "Open link".
        backend.notify(email, "updates", "New feature", "Read what is new", url = "https://talravex.example/news")
        openCenter()
        driver.waitForText("Approval needed")
        driver.tap("Approvals")
        // The Approvals filter hides the publication notice.
        assertFalse(driver.screen().contains("Post published"))
        driver.tap("All")
        // Tapping marks read and opens the sheet; "Open post" goes to the post.
        driver.tap("Post published")
        driver.waitFor("read on server") { store.notices.single { it.title == "Post published" }.viewed }
        driver.tap("Open post")
        driver.waitForText("Launch day is here")
        driver.back()
        driver.tap("New feature")
        driver.tap("Open link")
        // Opening the link sends an intent whose data is the notice's URL.
        assertTrue(driver.sentIntents().any { it.data.toString() == "https://talravex.example/news" })
        swipeAway("Approval needed")
        // The swipe deletes the notice on the server as well as from the list.
        driver.waitFor("deleted on server") { store.notices.none { it.title == "Approval needed" } }
        assertFalse(driver.screen().contains("Approval needed"))
        // The server's own new item comes in with the next refresh.
        backend.notify(email, "approval", "Another approval", "Look again")
        driver.back()
        openCenter()
        driver.waitForText("Another approval")
        driver.tap("Mark all as read")
        // Every stored notice must end up viewed.
        driver.waitFor("all read on server") { store.notices.all { it.viewed } }
    }

    @Test
    fun anItemMarkedReadWhileOfflineStaysReadAfterTheNextRefresh() {
        signIn()
        backend.notify(email, "approval", "Approval needed", "Please review")
        openCenter()
        driver.waitForText("Approval needed")
        val environment = EnvironmentDataStore(driver.context)
        // ServerSocket(0) takes a free port and `use` closes it, so the URL built from that port
        // has nothing listening.
        val closed = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }
        runBlocking { environment.setCustomUrls(closed, closed) }
        // With both URLs unreachable, this tap can mark the item read only on the device.
        driver.tap("Approval needed")
        // Closes the item's sheet.
        driver.back()
        driver.settle(1000)
        // The real backend URLs are restored before the next refresh.
        runBlocking { environment.setCustomUrls(backend.baseUrl, backend.webBaseUrl) }
        // The server never got the read mark.
        assertFalse(store.notices.single { it.title == "Approval needed" }.viewed)
        backend.notify(email, "approval", "Another approval", "Look again")
        driver.tap("Back")
        openCenter()
        driver.tap("Another approval")
        driver.waitFor("nothing left unread", 10_000) {
            // A disabled "Mark all as read" means nothing is unread: the offline read survived the
            // refresh and the newly tapped item is read too; the wait allows up to 10 000 ms.
            compose.onAllNodes(hasText("Mark all as read") and isEnabled()).fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun withoutPermissionAPushIsOnlyStoredAndOneWithoutBodyIsDropped() {
        // No notification permission is granted in this test.
        signIn(grant = false)
        // A push with a title but no body is dropped entirely.
        driver.push(mapOf("title" to "No body here"))
        // A body and the "local" type make this push an entry kept only on the device.
        driver.push(mapOf("title" to "Quiet push", "body" to "Kept in history", "type" to "local"))
        driver.settle(500)
        // Without the permission neither push reaches the system tray.
        assertTrue(systemNotifications().isEmpty())
        openCenter()
        // The local-only entry survives the refresh that mirrors the server list.
        driver.waitForText("Kept in history")
        // The body-less push is missing from the center as well.
        assertFalse(driver.screen().contains("No body here"))
    }
}
