/*
 * Tests a profile's settings hub and the screens it links to, end to end. signIn seeds an owner
 * with two profiles into the backend replacement after launch, runs an optional seed, then logs in
 * through the UI; openSettings opens a profile's hub and, if given, one of its links. Each test
 * then drives the UI and checks the seeded Profile objects, which the backend changes in place, so
 * waitFor polls their fields until the app's request has landed.
 */
package com.talravex.app.feature.settings

import android.content.ClipboardManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.HashtagGroup
import com.talravex.stubs.backend.Manager
import com.talravex.stubs.backend.Profile
import com.talravex.stubs.backend.Slot
import com.talravex.stubs.backend.User
import com.talravex.stubs.backend.addProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A profile's settings hub and what it links to. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val store get() = driver.backend.store
    /**
     * The three lateinit fields are set by signIn, so every test must call it before touching
     * them.
     */
    private lateinit var me: User
    private lateinit var ada: Profile
    private lateinit var bo: Profile

    @After
    fun stop() = driver.finish()

    /** Signs in an owner of two profiles, Cafe Ada and Bakery Bo. */
    private fun signIn(seed: () -> Unit = {}) {
        driver.launch()
        driver.waitForText("Continue with Google")
        // The account is created only once the welcome screen shows and the backend is running.
        me = store.createUser("own@example.com", "pass-1234")
        ada = store.addProfile(me, "instagram", "Cafe Ada")
        bo = store.addProfile(me, "facebook", "Bakery Bo")
        // seed runs after both profiles exist, so it can use me, ada and bo.
        seed()
        driver.logIn("own@example.com", "pass-1234")
        driver.waitForText("Cafe Ada")
    }

    private fun openSettings(profile: String, link: String? = null) {
        driver.tap(profile)
        driver.tap("Profile settings")
        // "Approval" is one of the hub's links, and the code takes it as the sign that the hub has
        // loaded.
        driver.waitForText("Approval")
        link?.let(driver::tap)
    }

    /**
     * Matches the toggleable node with the text, so the assertions read the switch's state rather
     * than a plain label.
     */
    private fun notificationsSwitch() = compose.onNode(isToggleable() and hasText("Notifications"))

    @Test
    fun pushToggleWritesThroughAndEachLinkOpensItsScreen() {
        signIn()
        openSettings("Cafe Ada")
        // runCatching turns the failed assertion into false, so waitFor retries until the loaded
        // switch reads on.
        driver.waitFor("switch on") { runCatching { notificationsSwitch().assertIsOn() }.isSuccess }
        driver.tap("Notifications")
        driver.waitFor("push off") { ada.managers[me.id]?.push == false }
        notificationsSwitch().assertIsOff()
        driver.tap("Notifications")
        driver.waitFor("push on") { ada.managers[me.id]?.push == true }
        // Bo's manager entry keeps push on, because the toggle writes only Ada's.
        assertTrue(bo.managers[me.id]!!.push)
        for ((link, shown) in listOf(
            "Hashtags" to "No hashtag groups", "Planner" to "Set the times when posts go out",
            "Team" to "Profile owner", "Approval" to "Choose how posts of this profile are approved",
        )) {
            // Each link must open its own screen, and back must return to the hub, whose
            // Notifications row shows again.
            driver.tap(link)
            driver.waitForText(shown)
            driver.back()
            driver.waitForText("Notifications")
        }
    }

    @Test
    fun plannerAddsSlotsForTheChosenDaysDeletesOneThenAll() {
        signIn()
        // A Friday-numbered slot (weekDay 5) at 09:00 is seeded straight onto Ada before the
        // planner opens.
        ada.plannerSlots += Slot(store.nextId(), 5, "09:00")
        openSettings("Cafe Ada", "Planner")
        driver.waitForText("09:00")
        driver.tap("Add time")
        driver.settle(500)
        assertEquals(1, ada.plannerSlots.size)
        // With no weekday chosen, Add time creates nothing and shows no error either.
        assertTrue("Choose at least one weekday." !in driver.screen())
        driver.tap("Mon")
        driver.tap("Wed")
        driver.tap("Add time")
        // The slots are expected sorted by weekday: Mon (1) and Wed (3) at 14:30, then the seeded
        // 5 at 09:00.
        driver.waitFor("two new slots") { ada.plannerSlots.map { it.weekDay to it.time } == listOf(1 to "14:30", 3 to "14:30", 5 to "09:00") }
        driver.waitFor("slots listed") { driver.screen().count { it == "14:30" } == 3 }
        driver.tap("Delete time")
        // The first "Delete time" removes the Monday slot.
        driver.waitFor("one deleted") { ada.plannerSlots.size == 2 && ada.plannerSlots.none { it.weekDay == 1 } }
        // "Delete" removes every remaining slot, leaving the empty-state text.
        driver.tap("Delete")
        driver.waitForText("No times yet")
        assertTrue(ada.plannerSlots.isEmpty())
    }

    @Test
    fun profileApprovalWritesTypeDraftAndEditLock() {
        signIn()
        openSettings("Bakery Bo", "Approval")
        driver.tap("All posts")
        driver.waitFor("type all") { bo.approveType == "all" }
        driver.tap("Allow drafts without approval")
        driver.waitFor("drafts") { bo.approveDraft }
        driver.tap("Only approvers can edit approved posts")
        driver.waitFor("edit lock") { bo.approveEditDisabled }
        driver.tap("No approval")
        // Choosing "No approval" keeps the draft and edit-lock flags as they were set.
        driver.waitFor("type none") { bo.approveType == "none" && bo.approveDraft && bo.approveEditDisabled }
        // Ada's approval type stays "one", so the changes reach only Bo.
        assertEquals("one", ada.approveType)
    }

    @Test
    fun hashtagGroupsAreCreatedAndDeletedAndABlankOrTakenTitleIsRefused() {
        signIn()
        openSettings("Cafe Ada", "Hashtags")
        driver.waitForText("No hashtag groups")
        driver.type("New group", "   ")
        driver.tap("Create")
        driver.settle(500)
        // A blank title creates no group and shows no required-field error.
        assertTrue(ada.hashGroups.isEmpty())
        assertTrue("The title field is required." !in driver.screen())
        driver.type("New group", "Travel")
        driver.tap("Create")
        driver.waitForText("Travel")
        driver.type("New group", "Food")
        driver.tap("Create")
        driver.waitForText("Food")
        driver.type("New group", "travel")
        driver.tap("Create")
        // "travel" is refused because "Travel" exists, so the title check ignores case.
        driver.waitForText("A group named travel exists.")
        assertEquals(listOf("Travel", "Food"), ada.hashGroups.map { it.title })
        // The first "Delete group" control belongs to Travel.
        driver.tap("Delete group")
        driver.tap("OK")
        driver.waitFor("Travel gone") { ada.hashGroups.map { it.title } == listOf("Food") }
        driver.waitFor("list reloaded") { "Travel" !in driver.screen() }
    }

    @Test
    fun groupDetailAddsDeletesAndCopiesTagsThenDeletesTheGroup() {
        signIn()
        // Tags are stored as id-and-text pairs without the #. The screen adds it, so "sea" shows
        // as #sea.
        val group = HashtagGroup(store.nextId(), "Beach").also { it.tags += store.nextId() to "sea" }
        ada.hashGroups += group
        openSettings("Cafe Ada", "Hashtags")
        driver.tap("Beach")
        driver.waitForText("#sea")
        driver.type("New hashtag", "#sunset")
        driver.tap("Add hashtag")
        driver.waitForText("#sunset")
        driver.type("New hashtag", "two words")
        driver.tap("Add hashtag")
        driver.waitForText("A hashtag may hold letters, digits and _ only.")
        // The field is found by the text it still holds, "two words", which the refused add left
        // in place.
        driver.type("two words", "sand")
        driver.tap("Add hashtag")
        driver.waitForText("#sand")
        // Tapping a tag deletes it, and the remaining tags keep their order.
        driver.tap("#sea")
        driver.waitFor("sea deleted") { group.tags.map { it.second } == listOf("sunset", "sand") }
        driver.tap("Copy all")
        driver.waitForText("Hashtags copied")
        val clip = driver.context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // "Copy all" puts the tags on the clipboard, each prefixed with # and separated by single
        // spaces.
        assertEquals("#sunset #sand", clip.getItemAt(0).text.toString())
        driver.tap("Delete group")
        driver.tap("OK")
        driver.waitForText("No hashtag groups")
        assertTrue(ada.hashGroups.isEmpty())
    }

    @Test
    fun aFailedPushToggleRollsBackAndAManagerCannotChangeApproval() {
        signIn {
            val zed = store.createUser("zed@example.com", "zed-pass-1")
            // Zed owns Zed Clips and gives me only the manager role there.
            store.addProfile(zed, "tiktok", "Zed Clips").managers[me.id] = Manager(mutableSetOf("manager"))
        }
        // Removing me from Bo's managers after the list loads makes the server refuse the push
        // toggle.
        bo.managers.remove(me.id)
        openSettings("Bakery Bo")
        driver.waitFor("loaded") { runCatching { notificationsSwitch().assertIsOff() }.isSuccess }
        driver.tap("Notifications")
        driver.waitForText("Manager not found.")
        // After the refusal the switch is back off, so the optimistic change was rolled back.
        notificationsSwitch().assertIsOff()
        driver.back()
        // The two backs leave the hub and the profile screen to reach the home.
        driver.back()
        openSettings("Zed Clips", "Approval")
        driver.tap("All posts")
        // As a manager only, me cannot change approval, and the server's access error is shown.
        driver.waitForText("You don't have access to this resource.")
    }
}
