/*
 * Drives the app through Robolectric against an in-process backend replacement and checks both the
 * screen and the backend's store after each job in project settings, planners, approval and the
 * profile, project and account team screens. Each test first calls signIn, which seeds a user, a
 * profile and a project into the store before logging in, so the app loads them on its first
 * screen. Tests then mutate the store objects directly to stage data the server no longer has, and
 * expect the app to show the server's refusal. The store objects are the live records the backend
 * serves, so assertions read them rather than the UI.
 */
package com.talravex.app.feature.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.Manager
import com.talravex.stubs.backend.Profile
import com.talravex.stubs.backend.Project
import com.talravex.stubs.backend.User
import com.talravex.stubs.backend.addProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Project settings, planners and the teams of profiles, projects and the account. */
@RunWith(RobolectricTestRunner::class)
class TeamAndProjectJobsTest {
    /**
     * An empty rule: no activity starts until AppDriver.launch builds MainActivity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    /**
     * A getter, so each use reads the store of the driver's current backend.
     */
    private val store get() = driver.backend.store
    /**
     * Set only by signIn; reading any of these three before it throws.
     */
    private lateinit var me: User
    private lateinit var ada: Profile
    private lateinit var spring: Project

    /**
     * Stops the activity and the backend after each test, so no state carries into the next one.
     */
    @After
    fun stop() = driver.finish()

    /**
     * Registers the project under the next store id and makes the owner a manager holding both
     * "manager" and "approver" roles.
     */
    private fun project(owner: User, name: String) = Project(store.nextProjectId(), owner.id, name, "#2F80ED").also {
        it.managers[owner.id] = Manager(mutableSetOf("manager", "approver"))
        store.projects[it.id] = it
    }

    /** Signs in the owner of the profile Cafe Ada and the project Spring launch. */
    private fun signIn(seed: () -> Unit = {}) {
        driver.launch()
        driver.waitForText("Continue with Google")
        me = store.createUser("own@example.com", "pass-1234")
        ada = store.addProfile(me, "instagram", "Cafe Ada")
        spring = project(me, "Spring launch")
        seed()
        driver.logIn("own@example.com", "pass-1234")
        driver.waitForText("Cafe Ada")
    }

    /**
     * "Approval" is one of the settings screen's links, so waiting for it confirms that screen
     * loaded before an optional link is tapped.
     */
    private fun openProjectSettings(project: String, link: String? = null) {
        driver.tap("Open project $project")
        driver.tap("Project settings")
        driver.waitForText("Approval")
        link?.let(driver::tap)
    }

    /**
     * When several clickable elements share a text, the n-th one in tree order is clicked by its
     * semantic action, which works even off screen.
     */
    private fun tapNth(text: String, n: Int) {
        compose.onAllNodes((hasText(text) or hasContentDescription(text)) and hasClickAction())[n].performSemanticsAction(SemanticsActions.OnClick)
        driver.settle()
    }

    @Test
    fun projectPlannersAreCreatedSelectedFilledAndDeleted() {
        signIn()
        openProjectSettings("Spring launch", "Planner")
        driver.waitForText("No planners yet")
        driver.tap("Create planner")
        driver.tap("Create")
        // Gives a request time to happen; the empty name must neither create a planner nor show
        // the required-field error.
        driver.settle(500)
        assertTrue(spring.planners.isEmpty())
        assertTrue("The name field is required." !in driver.screen())
        driver.type("Planner name", "Mornings")
        driver.tap("Create")
        driver.waitForText("Mornings")
        driver.tap("Create planner")
        driver.type("Planner name", "Evenings")
        driver.tap("Create")
        driver.waitForText("Evenings")
        // Destructures in creation order, so mornings is the first planner created.
        val (mornings, evenings) = spring.planners
        driver.tap("Mornings")
        driver.tap("Tue")
        driver.tap("Sun")
        driver.tap("Add time")
        // Sunday is day 0 and Tuesday day 2, and items come sorted by day, so tapping Tue then Sun
        // gives [0, 2].
        driver.waitFor("slots of Mornings") { mornings.items.map { it.weekDay } == listOf(0, 2) }
        assertTrue(evenings.items.isEmpty())
        // Counts each text node that is exactly "14:30" on screen.
        driver.waitFor("slots listed") { driver.screen().count { it == "14:30" } == 3 }
        // Deletes the first listed slot, Sunday, which leaves [2].
        driver.tap("Delete time")
        driver.waitFor("Sunday slot deleted") { mornings.items.map { it.weekDay } == listOf(2) }
        // A time deleted elsewhere meanwhile: the server's refusal is shown.
        mornings.items.clear()
        driver.tap("Delete time")
        driver.waitForText("Planner item not found.")
        driver.tap("Delete planner")
        driver.waitForText("Delete the planner \"Mornings\" and all its times?")
        driver.tap("Delete")
        // Checks the store first, then waits for the screen to drop the deleted planner.
        driver.waitFor("Mornings deleted") { spring.planners.map { it.name } == listOf("Evenings") }
        driver.waitFor("list reloaded") { "Mornings" !in driver.screen() }
    }

    @Test
    fun projectSettingsLinksToTeamApprovalAndPlanners() {
        signIn()
        openProjectSettings("Spring launch")
        // Each settings link, with a text only its screen shows; back must return to the settings
        // screen.
        for ((link, shown) in listOf(
            "Team" to "Project owner", "Approval" to "Choose how posts of this project are approved",
            "Planner" to "Planners set the times when posts of this project go out",
        )) {
            driver.tap(link)
            driver.waitForText(shown)
            driver.back()
            driver.waitForText("Approval")
        }
    }

    @Test
    fun projectApprovalWritesToTheProject() {
        signIn()
        openProjectSettings("Spring launch", "Approval")
        driver.tap("No approval")
        driver.waitFor("type none") { spring.approveType == "none" }
        driver.tap("Allow drafts without approval")
        driver.tap("Only approvers can edit approved posts")
        driver.waitFor("switches") { spring.approveDraft && spring.approveEditDisabled }
        // Approval is stored on the project; the profile keeps its own "one" setting.
        assertEquals("one", ada.approveType)
    }

    @Test
    fun profileTeamInvitesByEmailAndRoleChangesRolesRemovesAndAddsBack() {
        signIn()
        driver.tap("Cafe Ada")
        driver.tap("Profile settings")
        driver.tap("Team")
        // The owner appears in managers but not in this count, whose limit here is 3.
        driver.waitForText("Members 0 / 3")
        driver.tap("Invite")
        // With an empty email nothing is sent and no validation error appears yet.
        driver.tap("Send invite")
        driver.settle(500)
        assertEquals(setOf(me.id), ada.managers.keys)
        assertTrue("The email must be a valid email address." !in driver.screen())
        driver.type("Email", "not-an-email")
        driver.tap("Send invite")
        driver.waitForText("The email must be a valid email address.")
        driver.type("Email", "ann@example.com")
        driver.tap("Approver")
        driver.tap("Send invite")
        // A lambda, because the user only exists once the server handles the invite.
        val ann = { store.userByEmail("ann@example.com")!! }
        driver.waitFor("ann invited") { ada.managers[ann().id]?.roles == setOf("approver") }
        driver.waitForText("ann@example.com")
        driver.tap("Invite")
        driver.type("Email", "bob@example.com")
        driver.tap("Send invite")
        driver.waitForText("bob@example.com")
        val bob = store.userByEmail("bob@example.com")!!
        // Without a role picked, the invite gives the "manager" role.
        assertEquals(setOf("manager"), ada.managers[bob.id]?.roles)
        driver.waitForText("Members 2 / 3")
        // The first Viewer button is ann's row; it adds "guest" alongside her role rather than
        // replacing it.
        tapNth("Viewer", 0)
        driver.waitFor("ann also a viewer") { ada.managers[ann().id]?.roles == setOf("approver", "guest") }
        // The second Remove is bob's; a removed member is listed under "Other members" until added
        // back.
        tapNth("Remove", 1)
        driver.waitForText("Other members")
        assertTrue(bob.id !in ada.managers)
        driver.tap("Add")
        driver.waitFor("bob back") { ada.managers[bob.id]?.roles == setOf("manager") }
        driver.waitFor("no others") { "Other members" !in driver.screen() }
    }

    @Test
    fun projectTeamInvitesAndAManagerLeavesAnotherProject() {
        lateinit var zeds: Project
        signIn {
            // A second project owned by another user, in which the signed-in user is only an
            // approver.
            zeds = project(store.createUser("zed@example.com", "zed-pass-1"), "Zed campaign")
            zeds.managers[me.id] = Manager(mutableSetOf("approver"))
        }
        openProjectSettings("Spring launch", "Team")
        driver.tap("Invite")
        driver.waitForText("Role in project")
        driver.type("Email", "cy@example.com")
        driver.tap("Viewer")
        driver.tap("Send invite")
        driver.waitFor("cy invited") { spring.managers[store.userByEmail("cy@example.com")?.id]?.roles == setOf("guest") }
        // Three backs return from the team screen through settings and the project to the home
        // screen.
        driver.back()
        driver.back()
        driver.back()
        openProjectSettings("Zed campaign", "Team")
        driver.waitForText("Your access")
        driver.tap("Leave project")
        driver.waitForText("Leave project?")
        driver.tap("OK")
        driver.waitFor("left") { me.id !in zeds.managers }
        // Leaving one project leaves the user's other memberships unchanged.
        assertTrue(me.id in spring.managers)
    }

    @Test
    fun accountTeamListsMembersWithTheirProfilesAndRemovesOne() {
        lateinit var ann: User
        lateinit var bob: User
        signIn {
            ann = store.createUser("ann@example.com", "ann-pass-1")
            bob = store.createUser("bob@example.com", "bob-pass-1")
            // Team entries map a user id to a role string.
            listOf(ann, bob).forEach { me.team[it.id] = "member" }
            ada.managers[ann.id] = Manager(mutableSetOf("approver"))
        }
        driver.tap("Account")
        driver.tap("Team")
        // Each member lists their profiles as "name · network: roles".
        driver.waitForText("Cafe Ada · instagram: approver")
        driver.waitForText("bob")
        tapNth("Remove from team", 0)
        driver.tap("OK")
        // Removing from the account team also drops the member from profile teams.
        driver.waitFor("ann removed") { ann.id !in me.team && ann.id !in ada.managers }
        driver.waitFor("list reloaded") { "ann" !in driver.screen() }
        assertTrue(bob.id in me.team)
    }

    @Test
    fun theTeamLimitStopsInvitesButNotAddingAMemberAndAStaleRemovalShowsTheError() {
        lateinit var ann: User
        signIn {
            ann = store.createUser("ann@example.com", "ann-pass-1")
            me.team[ann.id] = "member"
            // With ann already on the team, the limit of 1 is reached.
            me.limitTeam = 1
        }
        driver.tap("Cafe Ada")
        driver.tap("Profile settings")
        driver.tap("Team")
        driver.waitForText("Members 1 / 1")
        compose.onNode(hasText("Invite") and hasClickAction()).assertIsNotEnabled()
        // Adding an existing team member is allowed at the limit; only new invites are blocked.
        compose.onNode(hasText("Add") and hasClickAction()).assertIsEnabled()
        driver.tap("Add")
        driver.waitFor("ann added") { ada.managers[ann.id]?.roles == setOf("manager") }
        repeat(3) { driver.back() }
        driver.tap("Account")
        driver.tap("Team")
        driver.waitForText("Cafe Ada · instagram: manager")
        // Removes ann from the store behind the app's back, so the removal the app still shows is
        // stale and the server refuses it.
        me.team.remove(ann.id)
        driver.tap("Remove from team")
        driver.tap("OK")
        driver.waitForText("Team member not found.")
    }
}
