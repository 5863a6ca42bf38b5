/*
 * Robolectric tests walk the posts screens end to end: signIn seeds a user, its profiles and an
 * optional project in the backend store, logs in through the UI and returns the profiles in
 * argument order, and post() then seeds posts for those profiles. Tests drive taps and scrolls
 * through AppDriver and assert on both the screen and the store objects, which the app's actions
 * change in place (status, approvalStatus, removal). Because post() reads the lateinit user, it
 * may run only after signIn. Tests that check persisted state finish the driver with keepBackend
 * and relaunch with keepSession, so the same seeded data and login are reused.
 */
package com.talravex.app.feature.posts

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.Media
import com.talravex.stubs.backend.Post
import com.talravex.stubs.backend.Profile
import com.talravex.stubs.backend.Project
import com.talravex.stubs.backend.User
import com.talravex.stubs.backend.addProfile
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.YearMonth
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The jobs of the posts screens from the start, signed in, with posts seeded in the backend replacement. The app's
 * DataStore outlives a test in this JVM, so each test picks its view mode and the filter test
 * puts the default filter back; FileProvider's root cache does too, so only one test shares media.
 */
@RunWith(RobolectricTestRunner::class)
class PostsJobsTest {
    /**
     * An empty compose rule is used because the driver launches the app itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val store get() = driver.backend.store
    /**
     * Set by signIn; post() reads it, so calling post() first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var user: User

    @After
    fun stop() = driver.finish()

    /** Creates the account and its profiles in the backend, logs in through the UI and lands on Profiles. */
    private fun signIn(vararg profiles: Pair<String, String>, project: List<Int> = emptyList()): List<Profile> {
        driver.launch()
        driver.waitForText("Continue with Google")
        // The account is created once the login screen shows, before the UI login that uses it.
        user = store.createUser("pat@example.com", "pat-pass-1")
        // Profiles are made in argument order, so tests destructure them by position.
        val made = profiles.map { (network, name) -> store.addProfile(user, network, name) }
        if (project.isNotEmpty()) {
            // One project, "Launch", is created only when indices are given.
            val launch = Project(store.nextProjectId(), user.id, "Launch", "#3366FF")
            store.projects[launch.id] = launch
            // Indices point into the profile list, so listOf(0, 1) puts the first two profiles in
            // the project; an index past the end throws.
            project.forEach { made[it].projectId = launch.id }
        }
        driver.logIn("pat@example.com", "pat-pass-1")
        driver.waitForText("Profiles")
        return made
    }

    private fun post(
        profile: Profile, text: String, status: String = "ready",
        at: LocalDateTime? = LocalDateTime.now().plusDays(1), extra: Map<String, Boolean> = emptyMap(),
    ): Post {
        // Status defaults to "ready" and the publish time to one day ahead; drafts pass null for
        // `at`.
        val p = Post(store.nextId(), profile.id, user.id)
        // Extra flags become boolean JSON fields beside the text, for example is_story set to
        // true.
        p.fields = JsonObject(mapOf("text" to JsonPrimitive(text)) + extra.mapValues { JsonPrimitive(it.value) })
        p.status = status
        // Seconds and nanos are cut, so 10:15:42.3 becomes 10:15:00; a null time stays null.
        p.publishAt = at?.withSecond(0)?.withNano(0)
        store.posts[p.id] = p
        return p
    }

    /** Opens the posts of [name] from Profiles in the view [mode] ("List view", "Calendar view"...). */
    private fun openPosts(name: String, mode: String = "List view") {
        driver.tap(name)
        // The view mode is chosen every time, since the stored mode outlives a single test.
        driver.tap(mode)
    }

    private fun openPost(text: String) {
        driver.tap(text)
        // "Publish now" showing confirms the post's detail screen is open.
        driver.waitForText("Publish now")
    }

    @Test
    fun browsePostsPagesOfTwentyWithDraftsAndPullToRefresh() {
        val (shop) = signIn("facebook" to "Shop Page")
        (1..23).forEach { post(shop, "Scheduled %02d".format(it), at = LocalDateTime.now().plusDays(1).plusMinutes(it.toLong())) }
        // Besides these two drafts, 23 scheduled posts are seeded one minute apart, more than one
        // page of twenty.
        post(shop, "Draft one", "draft", null)
        post(shop, "Draft two", "draft", null)
        openPosts("Shop Page")
        driver.waitForText("Scheduled 01")
        driver.tap("Drafts")
        driver.waitForText("Draft two")
        // Reaching "Scheduled 23" past "Scheduled 20" needs the next page to load.
        driver.scroll("Scheduled 20")
        driver.scroll("Scheduled 23")
        // Seeded after the list has loaded, so it shows only after a refresh.
        post(shop, "Fresh post", at = LocalDateTime.now().plusHours(1))
        driver.scroll("Scheduled 01")
        // A 1200-pixel downward drag over 600 ms from the first row triggers pull-to-refresh.
        compose.onNodeWithText("Scheduled 01").performTouchInput { swipe(center, center.copy(y = center.y + 1200f), 600) }
        driver.waitForText("Fresh post")
    }

    @Test
    fun calendarShiftsMonthsAndWeeksFollowsTheWeekStartAndKeepsModeAndScope() {
        val (shop) = signIn("facebook" to "Shop Page")
        // Both posts fall in next month, days 15 and 22, exactly a week apart, so "Next week" from
        // day 15 reaches the second.
        val next = YearMonth.now().plusMonths(1)
        post(shop, "Mid month post", at = next.atDay(15).atTime(10, 0))
        post(shop, "Week later post", at = next.atDay(22).atTime(11, 0))
        driver.tap("Account")
        driver.tap("Week starts on")
        // The week start is switched to Sunday in Account before the calendar opens.
        driver.tap("Sunday")
        driver.back()
        openPosts("Shop Page", "Calendar view")
        val weekdays = listOf("S", "M", "T", "W", "T", "F", "S")
        // Scanning the screen texts in windows of seven finds the weekday header in Sunday-first
        // order.
        driver.waitFor("week from Sunday") { driver.screen().windowed(7).contains(weekdays) }
        driver.tap("Next month")
        driver.tap("15")
        driver.scroll("Mid month post")
        driver.scroll("Day")
        driver.tap("Day")
        driver.tap("Next week")
        driver.scroll("Week later post")
        // The backend and session are kept across the relaunch.
        driver.finish(keepBackend = true)

        driver.launch(keepSession = true)
        driver.tap("Shop Page")
        driver.waitForText("Next week")
        // The profile reopens in the week view ("Next week") rather than the month view, so mode
        // and scope were kept.
        assertFalse(driver.screen().contains("Next month"))
    }

    @Test
    fun filterSheetAppliesStatusesAndTypesClearsAndIsKept() {
        val (insta) = signIn("instagram_business" to "Brand Gram")
        post(insta, "Feed scheduled")
        post(insta, "Story scheduled", extra = mapOf("is_story" to true))
        // A published post dated yesterday, hidden by the starting filter.
        post(insta, "Went out", "ok", LocalDateTime.now().minusDays(1))
        openPosts("Brand Gram")
        driver.waitForText("Story scheduled")
        assertFalse(driver.screen().contains("Went out"))
        driver.tap("Filter")
        driver.tap("Scheduled")
        // Scheduled is turned off and Published turned on.
        driver.tap("Published")
        driver.tap("Show")
        driver.waitForText("Went out")
        assertFalse(driver.screen().contains("Feed scheduled"))
        driver.tap("Filter")
        driver.tap("Clear all")
        driver.tap("Story")
        driver.tap("Show")
        driver.waitFor("stories only") { driver.screen().contains("Story scheduled") && !driver.screen().contains("Feed scheduled") }
        driver.finish(keepBackend = true)

        driver.launch(keepSession = true)
        driver.tap("Brand Gram")
        driver.waitForText("Story scheduled")
        // The Story-only filter is still applied after the relaunch.
        assertFalse(driver.screen().contains("Feed scheduled"))
        driver.tap("Filter")
        driver.tap("Clear all")
        // Scheduled, Draft and Error are selected again, after which the feed post shows.
        listOf("Scheduled", "Draft", "Error").forEach(driver::tap)
        driver.tap("Show")
        driver.waitForText("Feed scheduled")
    }

    @Test
    fun newPostFromTheListPicksATypeAndOpensTheComposerForThatProfile() {
        // The second profile is unused, so "Profiles: 1" shows that the composer starts with only
        // the list's profile.
        val (insta, _) = signIn("instagram_business" to "Brand Gram", "facebook" to "Shop Page")
        post(insta, "Existing one")
        post(insta, "Existing two")
        openPosts("Brand Gram")
        driver.waitForText("Existing two")
        driver.tap("Create post")
        driver.waitForText("Post type")
        driver.tap("Story")
        driver.waitForText("New post")
        driver.waitForText("Profiles: 1")
        // The type picked in the "Post type" sheet arrives selected in the composer.
        assertTrue(compose.onAllNodes(hasText("Story") and isSelected()).fetchSemanticsNodes().isNotEmpty())
        driver.tap("Write your post…")
        driver.type("Write your post", "Made from the list")
        driver.tap("Done")
        driver.tap("Save draft")
        // The draft is saved for the profile whose list started it.
        driver.waitFor("saved") { store.posts.values.any { it.profileId == insta.id && it.status == "draft" } }
        driver.tap("Drafts")
        driver.waitForText("Made from the list")
    }

    @Test
    fun aProjectListsThePostsOfItsProfilesAndCreatesForAllOfThem() {
        // "Elsewhere" is left out of the project, so the composer later counts only the two
        // project profiles.
        val (gram, shop, _) = signIn("instagram_business" to "Brand Gram", "facebook" to "Shop Page", "twitter" to "Elsewhere", project = listOf(0, 1))
        post(gram, "Gram side")
        post(shop, "Shop side")
        driver.tap("Open project Launch")
        driver.tap("List view")
        driver.waitForText("Gram side")
        driver.waitForText("Shop side")
        driver.tap("Create post")
        driver.tap("Feed")
        driver.waitForText("New post")
        driver.waitForText("Profiles: 2")
        driver.back()
        driver.tap("Project settings")
        // Project settings leaves the project's post list behind.
        driver.waitFor("project settings") { !driver.screen().contains("Gram side") }
    }

    @Test
    fun postDetailShowsCaptionStatusGroupAndApproval() {
        val (insta, shop) = signIn("instagram_business" to "Brand Gram", "facebook" to "Shop Page")
        val a = post(insta, "Crossposted caption #launch")
        val b = post(shop, "Crossposted caption #launch")
        // A shared groupGuid links the two posts, which the detail shows as "Linked post" with
        // "Profiles: 2".
        a.groupGuid = "g-1"; b.groupGuid = "g-1"
        // needApproval makes the detail show "Waiting for approval".
        post(insta, "Needs a nod").apply { needApproval = true }
        openPosts("Brand Gram")
        openPost("Needs a nod")
        driver.waitForText("Waiting for approval")
        driver.waitForText("Brand Gram")
        driver.back()
        driver.tap("Crossposted caption #launch")
        driver.waitForText("Profiles: 2")
        driver.waitForText("#launch")
        driver.waitForText("Linked post")
    }

    @Test
    fun publishNowAsksFirstThenPublishes() {
        val (shop) = signIn("facebook" to "Shop Page")
        val p = post(shop, "Go live soon")
        post(shop, "Another one")
        openPosts("Shop Page")
        openPost("Go live soon")
        driver.tap("Publish now")
        driver.waitForText("Publish now?")
        driver.tap("Cancel")
        // Cancelling the confirmation leaves the post unchanged in the store.
        assertEquals("ready", p.status)
        driver.tap("Publish now")
        driver.tap("OK")
        // Confirming sets the stored status to "ok", shown as "Published".
        driver.waitFor("published") { p.status == "ok" }
        driver.waitForText("Published")
    }

    @Test
    fun approveAndRejectWaitingPosts() {
        val (shop) = signIn("facebook" to "Shop Page")
        val yes = post(shop, "Approve me").apply { needApproval = true }
        val no = post(shop, "Reject me").apply { needApproval = true }
        openPosts("Shop Page")
        openPost("Approve me")
        driver.tap("Approve")
        driver.waitForText("Approve post?")
        driver.tap("OK")
        driver.waitForText("Approved")
        // Approving sets approvalStatus to "ok".
        assertEquals("ok", yes.approvalStatus)
        driver.back()
        openPost("Reject me")
        driver.tap("Reject")
        driver.waitForText("Reject post?")
        driver.tap("OK")
        driver.waitForText("Rejected")
        assertEquals("reject", no.approvalStatus)
        // Rejecting sets approvalStatus to "reject" and moves the post back to draft.
        assertEquals("draft", no.status)
    }

    @Test
    fun deleteFromDetailAndFromTheListMenu() {
        val (shop) = signIn("facebook" to "Shop Page")
        val first = post(shop, "Delete in detail")
        val second = post(shop, "Delete in list", at = LocalDateTime.now().plusHours(2))
        post(shop, "Keep me")
        openPosts("Shop Page")
        openPost("Delete in detail")
        driver.tap("Delete")
        driver.tap("OK")
        driver.waitForText("Keep me")
        // By the time the list shows again, the post is gone from the store.
        assertNull(store.posts[first.id])
        driver.waitFor("detail gone") { !driver.screen().contains("Delete in detail") }
        // The second deletion goes through the row's "Manage" menu instead of the detail.
        driver.tap("Manage")
        driver.tap("Delete")
        driver.waitForText("Delete post?")
        driver.tap("OK")
        driver.waitFor("list row gone") { !driver.screen().contains("Delete in list") }
        assertNull(store.posts[second.id])
    }

    @Test
    fun editFromDetailOpensTheComposerOnThePost() {
        val (shop) = signIn("facebook" to "Shop Page")
        post(shop, "Edit this text")
        post(shop, "Other text")
        openPosts("Shop Page")
        openPost("Edit this text")
        driver.tap("Edit")
        driver.waitForText("Edit post")
        driver.waitForText("Edit this text")
    }

    @Test
    fun anExpiredPlanShowsThePlanCardThatLeadsToPlans() {
        val (shop) = signIn("facebook" to "Shop Page")
        post(shop, "Before expiry")
        post(shop, "Also before")
        openPosts("Shop Page")
        driver.waitForText("Also before")
        // The plan is set to have expired a day ago (86 400 s) after the list has loaded.
        driver.backend.setPlan("pat@example.com", "Pro", false, Instant.now().minusSeconds(86_400))
        driver.tap("Before expiry")
        // Opening a post now shows the plan card instead of the post.
        driver.waitForText("View plans")
        driver.tap("View plans")
        driver.waitForText("Open plans")
        driver.back()
        driver.back()
        // Back twice returns to the list, which now shows the plan card in place of its posts.
        driver.waitFor("plan card on the list") { driver.screen().contains("View plans") && !driver.screen().contains("Also before") }
        driver.tap("View plans")
        driver.waitForText("Open plans")
    }

    @Test
    fun cloneSheetTogglesProfilesAndContinuesToTheComposer() {
        // The third profile is put in the project by index 2.
        val (shop, desk) = signIn("facebook" to "Shop Page", "twitter" to "Tweet Desk", "telegram" to "Channel", project = listOf(2))
        post(shop, "Clone this one")
        post(shop, "Not this one")
        openPosts("Shop Page")
        openPost("Clone this one")
        driver.tap("Copy post")
        driver.waitForText("Choose the profiles to copy this post to")
        // The source profile is counted from the start.
        driver.waitForText("Selected: 1")
        driver.tap("Channel")
        // Tapping Channel leaves the count at 1, while Tweet Desk raises it to 2.
        driver.waitForText("Selected: 1")
        driver.tap("Tweet Desk")
        driver.waitForText("Selected: 2")
        driver.tap("Continue")
        driver.waitForText("New post")
        driver.waitForText("Clone this one")
        driver.waitForText("Profiles: 2")
        driver.tap("Schedule")
        // Scheduling saves a copy for the Tweet Desk profile.
        driver.waitFor("clone saved") { store.posts.values.any { it.profileId == desk.id } }
        driver.waitForText("Linked post")
        driver.back()
        driver.waitForText("List view")
        driver.waitForText("Not this one")
    }

    @Test
    fun refusedActionsShowTheirErrorAndLeaveThePost() {
        val (shop) = signIn("facebook" to "Shop Page")
        // A post needing approval whose approval was rejected.
        val waiting = post(shop, "Still waiting").apply { needApproval = true; approvalStatus = "reject" }
        openPosts("Shop Page")
        openPost("Still waiting")
        driver.tap("Publish now")
        driver.tap("OK")
        // Publishing is refused with this message, and the stored status stays "ready".
        driver.waitForText("The post waits for approval.")
        assertEquals("ready", waiting.status)
    }

    @Test
    fun manualShareSendsTheMediaToInstagramAndTikTokThenMarksPublished() {
        val (gram, tok) = signIn("instagram" to "Photo Gram", "tiktok" to "Clip Tok")
        // Registers a package with the shadow package manager, so the app sees it as installed.
        fun install(pkg: String) = shadowOf(driver.context.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        install("com.instagram.android")
        // Image bytes 0 to 63 and a video of 64 ones give contents to compare after the share.
        val img = Media("m-img", user.id, "a.jpg", "image/jpeg", ByteArray(64) { it.toByte() })
        val vid = Media("m-vid", user.id, "b.mp4", "video/mp4", ByteArray(64) { 1 })
        store.media[img.id] = img; store.media[vid.id] = vid
        val g = post(gram, "Share me on Instagram").apply { mediaIds = listOf(img.id) }
        val t = post(tok, "Share me on TikTok").apply { mediaIds = listOf(vid.id) }
        openPosts("Photo Gram")
        openPost("Share me on Instagram")
        driver.tap("Publish now")
        driver.waitForText("Share post")
        driver.tap("OK")
        driver.waitFor("published") { g.status == "ok" }
        // Permission request intents are skipped to reach the share intent.
        val sent = driver.sentIntents().last { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.instagram.android", sent.`package`)
        // The shared image is copied into cacheDir/share/share_media.jpg with identical bytes.
        assertTrue(File(driver.context.cacheDir, "share/share_media.jpg").readBytes().contentEquals(img.bytes))
        val clip = driver.context.getSystemService(ClipboardManager::class.java)!!.primaryClip
        // The caption is placed on the clipboard.
        assertEquals("Share me on Instagram", clip?.getItemAt(0)?.text)
        driver.back()
        driver.back()
        openPosts("Clip Tok")
        openPost("Share me on TikTok")
        driver.tap("Publish now")
        driver.tap("OK")
        driver.waitForText("App not installed")
        // With no TikTok package installed, the share fails with "App not installed" and the
        // status stays "ready".
        assertEquals("ready", t.status)
        install("com.zhiliaoapp.musically")
        driver.tap("Publish now")
        driver.tap("OK")
        driver.waitFor("published") { t.status == "ok" }
        // Either of these two package names is accepted as the share target.
        assertTrue(driver.sentIntents().last { it.action == Intent.ACTION_SEND }.`package` in setOf("com.zhiliaoapp.musically", "com.ss.android.ugc.trill"))
    }
}
