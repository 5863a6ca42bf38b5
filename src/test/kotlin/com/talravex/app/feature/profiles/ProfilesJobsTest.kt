/*
 * Runs the profiles home's user jobs end to end on Robolectric. Each test seeds accounts,
 * projects, folders and profiles straight into the backend replacement's store, logs in through
 * the UI with AppDriver, then taps and types, and finally checks both the screen text and the
 * store. waitFor polls a condition until it holds, and gone waits for a text to leave the screen.
 * store is a getter that reads driver.backend on every access, so after finish(keepBackend = true)
 * and a relaunch it still points at the backend the driver holds.
 */
package com.talravex.app.feature.profiles

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.Group
import com.talravex.stubs.backend.Project
import com.talravex.stubs.backend.User
import com.talravex.stubs.backend.addProfile
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs of the profiles home, run from the start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfilesJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val store get() = driver.backend.store

    @After
    fun stop() = driver.finish()

    /**
     * Every account gets the password pass-1234, which logIn types. setup runs on the new user
     * before any log-in, so seeded data is already on the server when the home first loads.
     */
    private fun account(email: String, setup: (User) -> Unit = {}): User =
        store.createUser(email, "pass-1234").also(setup)

    /** Starts the app and logs [email] in through the UI; lands on Profiles. */
    private fun logIn(email: String, relaunch: Boolean = true) {
        // Pass relaunch = false only when the driver is already running. "Continue with Google" on
        // the welcome screen is the sign that the log-in form can be used.
        if (relaunch) driver.launch()
        driver.waitForText("Continue with Google")
        driver.logIn(email, "pass-1234")
        driver.waitForText("Profiles")
    }

    private fun project(u: User, name: String) =
        Project(store.nextProjectId(), u.id, name, "#1DA1F2").also { store.projects[it.id] = it }

    private fun folder(u: User, name: String) =
        Group(java.util.UUID.randomUUID().toString(), u.id, name, "#786DFF", store.groups.size).also { store.groups[it.uuid] = it }

    /**
     * first throws if no profile has that name, so the names seeded in a test must be unique.
     */
    private fun named(name: String) = store.profiles.values.first { it.name == name }
    /**
     * Gives the names in the order visibleProfiles returns for the user. The tests treat that as
     * the server's order.
     */
    private fun sortedNames(u: User) = store.visibleProfiles(u).map { it.name }
    private fun gone(text: String) = driver.waitFor("$text gone") { text !in driver.screen() }

    private fun pullToRefresh() {
        // The first node with a scroll-to action is taken as the list. The drag starts 10 px below
        // its top edge and moves down its full height in 20 steps of 16 ms each. settle then lets
        // the refresh finish.
        compose.onAllNodes(hasScrollToNodeAction())[0].performTouchInput {
            down(topCenter + Offset(0f, 10f))
            repeat(20) { moveBy(Offset(0f, height / 20f), delayMillis = 16) }
            up()
        }
        driver.settle()
    }

    @Test
    fun browsesSectionsRefreshesCollapsesAFolderAndNavigates() {
        account("pat@example.com") { u ->
            val launch = project(u, "Launch")
            val clients = folder(u, "Clients")
            store.addProfile(u, "instagram", "Alpha")
            store.addProfile(u, "facebook", "Beta").projectId = launch.id
            clients.items += store.addProfile(u, "twitter", "Gamma").id
        }
        logIn("pat@example.com")
        driver.waitForText("Alpha")
        val shown = driver.screen()
        // The sections must appear in this order: project, then folder, then Unassigned.
        assertTrue(shown.toString(), listOf("Launch", "Beta", "Clients", "Gamma", "Unassigned", "Alpha").all { it in shown })
        assertTrue(shown.indexOf("Launch") < shown.indexOf("Clients") && shown.indexOf("Clients") < shown.indexOf("Unassigned"))

        // A folder's collapsed state is saved on the server; a project's stays local, also across a refresh.
        driver.tap("Clients")
        gone("Gamma")
        // A collapsed folder is written to the server, which the store's single group shows.
        driver.waitFor("folder collapsed") { store.groups.values.single().collapsed }
        driver.tap("Launch")
        // A project's collapse stays local to the app, and the store is not checked for it.
        gone("Beta")
        // Pull to refresh shows a profile added on the server meanwhile.
        store.addProfile(store.userByEmail("pat@example.com")!!, "youtube", "Delta")
        pullToRefresh()
        driver.waitForText("Delta")
        // After the refresh Beta is still hidden, so the project's local collapse survived the
        // reload. A second tap on Launch then expands it.
        assertFalse("Beta" in driver.screen())
        driver.tap("Launch")
        driver.waitForText("Beta")

        driver.tap("Alpha")
        // "Profiles" is gone while "Alpha" shows, so the profile's own screen has replaced the
        // home.
        driver.waitFor("posts of Alpha") { "Profiles" !in driver.screen() && "Alpha" in driver.screen() }
        driver.back()
        driver.tap("Open project Launch")
        driver.waitFor("project Launch") { "Profiles" !in driver.screen() && "Launch" in driver.screen() }
        driver.back()
        driver.tap("Account")
        driver.waitForText("pat@example.com")
    }

    @Test
    fun bellShowsTheUnreadBadgeAndOpensTheNotificationCenter() {
        account("nia@example.com")
        logIn("nia@example.com")
        // The server keeps the notices; FCM hands each to the app as a data message.
        for ((title, body) in listOf("Published" to "Your post is live", "Approval" to "A post waits for you")) {
            // Each notice is stored on the backend first. The push carries that id under
            // notificationId, and two pushes make the badge read 2.
            val id = driver.backend.notify("nia@example.com", "publication", title, body)
            driver.push(mapOf("notificationId" to id, "channel" to "publication", "title" to title, "body" to body))
        }
        driver.waitForText("2")
        driver.tap("Notifications")
        driver.waitForText("Your post is live")
    }

    @Test
    fun connectsTwoProfilesThroughTheWebPageAndTheRedirect() {
        val u = account("cy@example.com")
        logIn("cy@example.com")
        driver.tap("Connect your first profile")
        // The connect button sends an intent to a web page. The last sent intent's URL must point
        // at webBaseUrl's login-v3 path with a token and must mention object-add.
        val sent = driver.sentIntents().mapNotNull { it.data?.toString() }.last()
        assertTrue(sent, sent.startsWith(driver.backend.webBaseUrl + "/mobile-app/login-v3?token=") && "object-add" in sent)
        // browse plays the page's redirect back into the app with the new profile's network and
        // name.
        driver.browse(mapOf("network" to "facebook", "name" to "Cy Page"))
        driver.waitForText("Cy Page")

        driver.tap("Add")
        driver.tap("Profile")
        driver.browse(mapOf("network" to "youtube", "name" to "Cy Channel"))
        driver.waitForText("Cy Channel")
        // The store lists both profiles in the order they were connected.
        assertEquals(listOf("Cy Page", "Cy Channel"), sortedNames(u))
    }

    @Test
    fun reordersProfilesWithinASection() {
        val u = account("rae@example.com") { u -> listOf("One", "Two", "Three").forEach { store.addProfile(u, "instagram", it) } }
        logIn("rae@example.com")
        driver.tap("Reorder")
        driver.tap("Move down One")
        // Each move must reach the store before the next tap. For example, moving One down in One,
        // Two, Three gives Two, One, Three.
        driver.waitFor("One after Two") { sortedNames(u) == listOf("Two", "One", "Three") }
        driver.tap("Move up Three")
        driver.waitFor("Three before One") { sortedNames(u) == listOf("Two", "Three", "One") }
        driver.tap("Done")
        // "Manage One" shows again once reorder mode ends. The on-screen order must then match the
        // store.
        driver.waitForText("Manage One")
        val shown = driver.screen()
        assertTrue(shown.toString(), shown.indexOf("Two") < shown.indexOf("Three") && shown.indexOf("Three") < shown.indexOf("One"))
    }

    @Test
    fun movesOneProfileAndSeveralBetweenProjectFolderAndUnassigned() {
        // These are set inside the setup lambda, which runs within account before logIn, so they
        // are initialised before any use.
        lateinit var launch: Project
        lateinit var clients: Group
        account("mo@example.com") { u ->
            launch = project(u, "Launch")
            clients = folder(u, "Clients")
            listOf("Alpha", "Beta", "Gamma").forEach { store.addProfile(u, "instagram", it) }
        }
        logIn("mo@example.com")
        driver.tap("Manage Alpha")
        driver.tap("Move")
        driver.tap("Launch")
        driver.waitFor("Alpha in Launch") { named("Alpha").projectId == launch.id }
        driver.tap("Manage Beta")
        driver.tap("Move")
        driver.tap("Clients")
        // clients.items holds profile ids in order, and after this move it holds only Beta's.
        driver.waitFor("Beta in Clients") { clients.items == listOf(named("Beta").id) }
        driver.tap("Manage Alpha")
        driver.tap("Move")
        driver.tap("No project")
        // "No project" sets projectId back to null.
        driver.waitFor("Alpha unassigned") { named("Alpha").projectId == null }

        // Several at once: Alpha and Gamma into the folder, then Beta (from the folder) and Gamma into the project.
        driver.tap("Edit Clients")
        driver.tap("Add profiles")
        driver.tap("Alpha")
        driver.tap("Gamma")
        driver.tap("Add selected")
        // Alpha and Gamma join Beta. The check compares sets because the order inside the folder
        // is not asserted here.
        driver.waitFor("Alpha, Gamma in Clients") { clients.items.toSet() == setOf("Beta", "Alpha", "Gamma").map { named(it).id }.toSet() }
        driver.tap("Project menu Launch")
        driver.tap("Add profiles")
        driver.tap("Beta")
        driver.tap("Gamma")
        driver.tap("Add selected")
        driver.waitFor("Beta, Gamma in Launch") {
            // Moving Beta into the project also takes it out of the folder, so only Alpha's id
            // stays in clients.items.
            named("Beta").projectId == launch.id && named("Gamma").projectId == launch.id && clients.items == listOf(named("Alpha").id)
        }
        driver.waitForText("Beta")
    }

    @Test
    fun deletesTwoProfiles() {
        val u = account("del@example.com") { u -> listOf("Alpha", "Beta", "Gamma").forEach { store.addProfile(u, "instagram", it) } }
        logIn("del@example.com")
        for (name in listOf("Alpha", "Gamma")) {
            driver.tap("Manage $name")
            driver.tap("Delete")
            driver.waitForText("Delete profile?")
            driver.tap("OK")
            // Each delete goes through the "Delete profile?" confirmation before the name may
            // leave the screen.
            gone(name)
        }
        assertEquals(listOf("Beta"), sortedNames(u))
    }

    @Test
    fun createsRenamesRecoloursAndDeletesFolders() {
        account("fox@example.com")
        logIn("fox@example.com")
        for ((name, color) in listOf("Clients" to "#EC1B1B", "Friends" to "#FF8B00")) {
            driver.tap("Add")
            driver.tap("Folder")
            driver.waitForText("New folder")
            driver.type("Folder name", name)
            driver.tap(color)
            driver.tap("Save")
            driver.waitForText(name)
        }
        // The store must hold both folders with the name and colour picked in the dialog, in
        // creation order.
        assertEquals(listOf("Clients" to "#EC1B1B", "Friends" to "#FF8B00"), store.groups.values.map { it.name to it.color })
        driver.tap("Edit Clients")
        driver.tap("Rename")
        driver.waitForText("Edit folder")
        driver.type("Folder name", "Partners")
        driver.tap("#637084")
        driver.tap("Save")
        driver.waitForText("Partners")
        // The first folder, Clients, now carries the new name and colour.
        assertEquals("Partners" to "#637084", store.groups.values.first().let { it.name to it.color })
        driver.tap("Edit Friends")
        driver.tap("Delete")
        driver.waitForText("Delete folder?")
        driver.tap("OK")
        gone("Friends")
        assertEquals(listOf("Partners"), store.groups.values.map { it.name })
    }

    @Test
    fun createsRenamesRecoloursAndDeletesProjects() {
        account("pia@example.com")
        logIn("pia@example.com")
        for ((name, color) in listOf("Launch" to "#7925AF", "Summer" to "#1CA385")) {
            driver.tap("Add")
            driver.tap("Project")
            driver.waitForText("New project")
            driver.type("Project name", name)
            driver.tap(color)
            driver.tap("Save")
            driver.waitForText(name)
        }
        assertEquals(listOf("Launch" to "#7925AF", "Summer" to "#1CA385"), store.projects.values.map { it.name to it.color })
        driver.tap("Project menu Launch")
        driver.tap("Rename")
        driver.waitForText("Edit project")
        driver.type("Project name", "Autumn")
        driver.tap("#1DA1F2")
        driver.tap("Save")
        driver.waitForText("Autumn")
        assertEquals("Autumn" to "#1DA1F2", store.projects.values.first().let { it.name to it.color })
        driver.tap("Project menu Summer")
        driver.tap("Delete")
        driver.waitForText("Delete project?")
        driver.tap("OK")
        gone("Summer")
        assertEquals(listOf("Autumn"), store.projects.values.map { it.name })
    }

    /**
     * Puts the account on a "Trial" plan that ends at now plus left. The banner's wording depends
     * on how much time is left.
     */
    private fun trialEndsIn(email: String, left: Duration) =
        driver.backend.setPlan(email, "Trial", true, Instant.now().plus(left))

    @Test
    fun trialBannerOpensPlansAndADismissHoldsAcrossStarts() {
        account("tia@example.com")
        // 60 hours left gives the "ending soon" wording.
        trialEndsIn("tia@example.com", Duration.ofHours(60))
        logIn("tia@example.com")
        driver.waitForText("Your trial is ending soon")
        driver.tap("View plans")
        driver.waitFor("plans dialog") { driver.screen().any { "dashboard" in it } }
        driver.tap("Close")
        // Closing the plans dialog leaves the banner in place, and only Dismiss hides it.
        driver.waitForText("Your trial is ending soon")
        driver.tap("Dismiss")
        gone("Your trial is ending soon")
        driver.finish(keepBackend = true)
        driver.launch(keepSession = true)
        driver.waitForText("Profiles")
        driver.settle(1000)
        // The dismissal survives a relaunch that keeps the backend and the session. The check
        // waits 1 s after Profiles appears before reading the screen.
        assertFalse("You are on a free trial" in driver.screen())
    }

    @Test
    fun trialBannerRulesDaysLeftSnoozePerAccountAndExpiry() {
        // More than three days left, or not on a trial: no banner.
        account("far@example.com")
        // Five days is more than the three-day window, so no banner shows.
        trialEndsIn("far@example.com", Duration.ofDays(5))
        logIn("far@example.com")
        driver.settle(1000)
        assertFalse("You are on a free trial" in driver.screen())
        driver.finish(keepBackend = true)

        val tia = account("tia@example.com")
        // 30 hours left gives "tomorrow", and the 2 hours below give "today".
        trialEndsIn("tia@example.com", Duration.ofHours(30))
        logIn("tia@example.com")
        driver.waitForText("Your trial ends tomorrow")
        driver.tap("Dismiss")
        gone("Your trial ends tomorrow")

        // Another account on the same device still sees it.
        account("uma@example.com")
        trialEndsIn("uma@example.com", Duration.ofHours(2))
        // Uma's trial is set while the app runs. Finishing with the backend kept and then letting
        // logIn relaunch makes the app read it fresh.
        driver.finish(keepBackend = true)
        logIn("uma@example.com")
        driver.waitForText("Your trial ends today")

        // A dismissal older than 24 h no longer hides it.
        driver.finish(keepBackend = true)
        // Tia's dismissal is written straight into the settings store as made 25 hours ago, one
        // hour past the 24-hour snooze, so her banner must return.
        runBlocking { SettingsDataStore(driver.context).setTrialBannerDismissed(tia.id, System.currentTimeMillis() - Duration.ofHours(25).toMillis()) }
        logIn("tia@example.com")
        driver.waitForText("Your trial ends tomorrow")
    }

    @Test
    fun aRefusedMoveOrNameShowsTheServerErrorAndTheListReloads() {
        account("err@example.com") { u ->
            folder(u, "Clients")
            listOf("Alpha", "Beta").forEach { store.addProfile(u, "instagram", it) }
        }
        logIn("err@example.com")
        // The folder goes away on the server before the move: the bind is refused.
        store.groups.clear()
        driver.tap("Manage Alpha")
        driver.tap("Move")
        driver.tap("Clients")
        driver.waitForText("Folder not found.")
        driver.waitForText("Alpha")
        // The reload after the error drops the folder from the screen.
        driver.waitFor("folder dropped") { "Clients" !in driver.screen() }

        // A project name the server refuses (over 100 characters) shows its message; nothing is created.
        driver.tap("Add")
        driver.tap("Project")
        // This name is 101 characters, one more than the server's limit.
        driver.type("Project name", "x".repeat(101))
        driver.tap("Save")
        driver.waitForText("The name may not be longer than 100 characters.")
        // A refused name must create nothing on the server.
        assertTrue(store.projects.isEmpty())
    }
}
