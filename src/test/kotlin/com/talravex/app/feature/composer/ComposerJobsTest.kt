/*
 * Drives the post composer for one account whose facebook profile Cora Cafe has a hashtag group
 * and whose telegram profile Cora News can be added as a second target. openComposer seeds the
 * user, both profiles and the group into driver.backend.store, logs in and opens a new feed post;
 * addNews, caption and schedule are steps the tests chain after it. Results are read back from
 * store.posts, where each target profile gets its own saved post whose fields carry the platform
 * options as JSON.
 */
package com.talravex.app.feature.composer

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performImeAction
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.backend.HashtagGroup
import com.talravex.stubs.backend.Profile
import com.talravex.stubs.backend.Slot
import com.talravex.stubs.backend.addProfile
import java.time.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The composer's jobs: a facebook and a telegram profile of one account. */
@RunWith(RobolectricTestRunner::class)
class ComposerJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val store get() = driver.backend.store
    /**
     * Set by openComposer, so every test has to call it before using cafe or news.
     */
    private lateinit var cafe: Profile
    private lateinit var news: Profile

    @After
    fun stop() = driver.finish()

    private fun openComposer(twelveHour: Boolean = false) {
        driver.launch()
        driver.waitForText("Continue with Google")
        val u = store.createUser("cora@example.com", "cora-pass-1")
        // 2 is the stored timeFormat that the account screen saves for 12-hour, so the composer
        // starts with the 12-hour clock.
        if (twelveHour) u.timeFormat = 2
        cafe = store.addProfile(u, "facebook", "Cora Cafe")
        news = store.addProfile(u, "telegram", "Cora News")
        // The group Shop holds the hashtags bakery and bread; the composer offers them as chips
        // such as #bakery.
        cafe.hashGroups += HashtagGroup(store.nextId(), "Shop", mutableListOf(1L to "bakery", 2L to "bread"))
        driver.logIn("cora@example.com", "cora-pass-1")
        driver.tap("Cora Cafe")
        // Opening Cora Cafe first makes it the composer's only target until addNews adds the
        // second.
        newPost()
    }

    private fun newPost() {
        driver.tap("Create post")
        driver.tap("Feed")
        driver.waitForText("New post")
    }

    private fun addNews() {
        driver.tap("Profiles: 1")
        driver.tap("Cora News")
        driver.tap("Done")
        // The target count on the button rising from 1 to 2 shows the selection was applied.
        driver.waitForText("Profiles: 2")
    }

    private fun caption(text: String) {
        driver.tap("Write your post…")
        driver.type("Write your post…", text)
        driver.tap("Done")
    }

    private fun schedule() {
        driver.tap("Pick date")
        driver.tap("Done")
        driver.waitForText("Scheduled")
    }

    /** Flips the first (the composer's group sync) or the last switch on screen (an open sheet's). */
    private fun switch(last: Boolean) {
        val all = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))
        // The index is 0 for the first switch, or the node count minus 1 for the last one.
        all[if (last) all.fetchSemanticsNodes().size - 1 else 0].performSemanticsAction(SemanticsActions.OnClick)
        driver.settle()
    }

    /**
     * single throws unless exactly one saved post belongs to the profile, so this fails loudly on
     * a missing or duplicated post.
     */
    private fun fields(p: Profile) = store.posts.values.single { it.profileId == p.id }.fields

    @Test
    fun loadTakesTheLimitsOfTheProfileThenOfTheBatchOfSelectedProfiles() {
        openComposer()
        driver.tap("Write your post…")
        // With only the facebook profile selected the limit shown is 63206.
        driver.waitForText("Characters: 0/63206")
        driver.tap("Done")
        addNews()
        driver.tap("Write your post…")
        // Once the telegram profile is added the shown limit drops to 4096, the value later tests
        // overflow by one character.
        driver.waitForText("Characters: 0/4096")
    }

    @Test
    fun captionInsertsHashtagsOfAGroupCountsShowsAPreviewAndOpensHashtags() {
        openComposer()
        driver.tap("Write your post…")
        driver.type("Write your post…", "Fresh bread")
        driver.tap("#bakery")
        driver.waitForText("Fresh bread #bakery")
        // "Fresh bread" is 11 characters and " #bakery" is 8 more, so the counter reads 19.
        driver.waitForText("Characters: 19/63206")
        driver.tap("Done")
        driver.tap("Preview")
        driver.waitForText("Just now")
        driver.tap("Close")
        driver.tap("Fresh bread #bakery")
        driver.tap("Manage hashtags")
        driver.waitForText("Create")
        assertTrue(driver.screen().contains("Shop"))
    }

    @Test
    fun targetsTakeASecondProfileWarnOfAnUnsupportedTypeAndSaveWithoutGroupSync() {
        openComposer()
        addNews()
        driver.tap("Story")
        driver.waitForText("This post type is not available for all profiles: Cora News")
        driver.tap("Feed")
        // The first switch on screen is the composer's group sync, so this turns it off for the
        // saved posts.
        switch(last = false)
        caption("Two places")
        schedule()
        driver.tap("Schedule")
        driver.waitFor("two posts") { store.posts.size == 2 }
        val (a, b) = store.posts.values.toList()
        // The two posts, one per profile, still share one group id even with group sync off.
        assertEquals(a.groupGuid, b.groupGuid)
        assertEquals(JsonPrimitive(false), fields(cafe)["isGroupSync"])
    }

    @Test
    fun whenPicksAPlannerSlotKeepsThePickerModeAndFollowsTheAccountTimeFormat() {
        openComposer(twelveHour = true)
        driver.tap("Pick a slot")
        driver.waitForText("No free slots")
        driver.tap("Close sheet")
        // Seven slots with indices 0 to 6, all at 10:00, are added only after the first check, so
        // the sheet first shows none.
        cafe.plannerSlots += (0..6).map { Slot(store.nextId(), it, "10:00") }
        driver.tap("Pick a slot")
        // Shown in the account's 12-hour format, a slot ends in 10:00 AM.
        driver.waitFor("a slot") { driver.screen().any { it.endsWith("10:00 AM") } }
        driver.tap(driver.screen().first { it.endsWith("10:00 AM") })
        caption("At the slot")
        driver.tap("Schedule")
        driver.waitFor("saved") { store.posts.isNotEmpty() }
        // Saved at 10 o'clock, matching the slot that was picked.
        assertEquals(10, store.posts.values.single().publishAt!!.hour)

        newPost()
        driver.tap("Pick date")
        driver.waitForText("PM")
        // Switching to the calendar view turns the toggle label to Wheel view.
        driver.tap("Calendar view")
        driver.waitForText("Wheel view")
        driver.tap("Close sheet")
        driver.back()
        newPost()
        driver.tap("Pick date")
        // A new post opens the picker in the calendar view again, so the mode chosen before is
        // kept.
        driver.waitForText("Wheel view")
    }

    @Test
    fun platformOptionsTravelWithThePost() {
        openComposer()
        addNews()
        caption("Options")
        driver.tap("First comment")
        driver.type("First comment", "Open 8-18")
        driver.tap("Done")
        driver.tap("Buttons")
        driver.tap("Add button")
        driver.type("Button text", "Menu")
        driver.type("Button link", "https://cora.example/menu")
        driver.tap("Done")
        driver.tap("Auto-delete")
        // Inside the open Auto-delete sheet the last switch is the sheet's own, which turns
        // auto-delete on.
        switch(last = true)
        driver.tap("Done")
        schedule()
        driver.tap("Schedule")
        driver.waitFor("two posts") { store.posts.size == 2 }
        val f = fields(news)
        // The options are checked on the telegram post, where they appear under the keys
        // first_comment, buttons and delete_at_enable.
        assertEquals("Open 8-18", f["first_comment"]?.jsonPrimitive?.content)
        assertEquals("Menu", f["buttons"]!!.jsonArray.single().jsonObject["title"]?.jsonPrimitive?.content)
        assertEquals(JsonPrimitive(true), f["delete_at_enable"])
    }

    @Test
    fun aPlaceFoundByNameIsAttachedToAPostPublishedNow() {
        openComposer()
        caption("Visit us")
        driver.tap("Location")
        driver.type("Search location", "Eiffel")
        // Exactly one node takes text input here, the search field, and its IME action runs the
        // search.
        compose.onNode(hasSetTextAction()).performImeAction()
        driver.tap("Eiffel Tower")
        driver.tap("Done")
        driver.waitForText("Eiffel Tower")
        driver.tap("Publication")
        driver.tap("Now")
        driver.tap("Save")
        driver.waitFor("published") { store.posts.isNotEmpty() }
        val post = store.posts.values.single()
        assertEquals("ok", post.status)
        // The chosen place is stored under location.frontData.name in the post's fields.
        assertEquals("Eiffel Tower", (post.fields["location"] as JsonObject)["frontData"]!!.jsonObject["name"]?.jsonPrimitive?.content)
    }

    @Test
    fun aScheduledPostForTwoProfilesIsSavedThenEditedIntoADraft() {
        openComposer()
        addNews()
        driver.tap("Write your post…")
        driver.type("Write your post…", "Fresh bread today")
        driver.tap("#bakery")
        driver.tap("Done")
        driver.tap("First comment")
        driver.type("First comment", "Open 8-18")
        driver.tap("Done")
        schedule()
        driver.tap("Schedule")
        driver.waitForText("Fresh bread today #bakery")
        // Both posts, one per profile, are saved with the status ready.
        assertEquals(listOf("ready", "ready"), store.posts.values.map { it.status })
        assertEquals("Open 8-18", fields(cafe)["first_comment"]?.jsonPrimitive?.content)

        driver.tap("Manage")
        driver.tap("Edit")
        driver.waitForText("Edit post")
        driver.tap("Fresh bread today #bakery")
        driver.type("Fresh bread", "Rye bread tomorrow #bakery")
        driver.tap("Done")
        driver.tap("Save draft")
        driver.tap("Drafts")
        driver.waitForText("Rye bread tomorrow #bakery")
        // Only the Cora Cafe post is looked up again, to check that the edit turned it into a
        // draft with the new text.
        val edited = store.posts.values.single { it.profileId == cafe.id }
        assertEquals("draft", edited.status)
        assertEquals("Rye bread tomorrow #bakery", edited.fields["text"]?.jsonPrimitive?.content)
    }

    @Test
    fun theComposerRefusesAnEmptyAnOverLongAnUndatedPostAndShowsTheServersRefusal() {
        openComposer()
        addNews()
        driver.tap("Schedule")
        driver.waitForText("Add text or media")
        // 4097 characters is one more than the 4096 limit shown once both profiles are selected.
        caption("x".repeat(4097))
        driver.tap("Schedule")
        driver.waitForText("The text is over the limit")
        driver.tap("x".repeat(4097))
        // The long caption is replaced before the next try, which is then refused only for having
        // no date.
        driver.type("x".repeat(100), "Short enough")
        driver.tap("Done")
        driver.tap("Schedule")
        driver.waitForText("Choose a date and time")
        schedule()
        // The plan's end is moved to 86,400 seconds, one day, in the past, so the backend refuses
        // the save.
        driver.backend.setPlan("cora@example.com", "Trial", true, Instant.now().minusSeconds(86_400))
        driver.tap("Schedule")
        driver.waitFor("refusal") { driver.screen().any { it.startsWith("Your Trial plan ended") } }
        // The server's refusal must leave no post in the store.
        assertTrue(store.posts.isEmpty())
    }
}
