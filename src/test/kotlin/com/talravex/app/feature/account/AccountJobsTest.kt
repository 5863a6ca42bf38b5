/*
 * Drives the account area end to end through AppDriver. Each test signs in through the UI against
 * driver.backend, works the screens, then checks what is shown and what the backend's store now
 * holds. openAccount has to come first in each test because it launches the app, creates the user
 * and logs in, and driver.finish runs after every test. Settings kept on the device are read back
 * through a SettingsDataStore on the app's context, while settings saved on the server are read
 * from the stored user. Saves reach the store asynchronously, so most checks poll with waitFor
 * instead of asserting at once.
 */
package com.talravex.app.feature.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.datastore.ThemeMode
import com.talravex.app.core.datastore.WeekStartDay
import com.talravex.app.feature.account.settings.timezoneLabel
import com.talravex.app.harness.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screen and the screens it opens, signed in against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    /**
     * A getter rather than a stored value, so every use reads driver.backend.store again instead
     * of keeping the first store it saw.
     */
    private val store get() = driver.backend.store
    /**
     * Lazy, so the data store is created on first use, which in these tests always comes after
     * openAccount has launched the app.
     */
    private val settings by lazy { SettingsDataStore(driver.context) }

    @After
    fun stop() = driver.finish()

    /** Logs in through the UI as a new account and opens Account. */
    private fun openAccount(email: String = "ana@example.com", password: String = "ana-pass-1") {
        driver.launch()
        driver.waitForText("Continue with Google")
        // The user is created only after the welcome screen is up, so logIn below signs in as an
        // account that exists in the store.
        store.createUser(email, password)
        driver.logIn(email, password)
        driver.waitForText("Profiles")
        driver.tap("Account")
        driver.waitForText(email)
    }

    /**
     * Looks the user up again on each call, so the waitFor lambdas below see the latest saved
     * values; the !! fails the test if the address is unknown, for example after a delete.
     */
    private fun user(email: String = "ana@example.com") = store.userByEmail(email)!!

    /**
     * Counts only mails to this address that carry a code, so a resend after the first code makes
     * the count 2.
     */
    private fun mailsTo(email: String) = driver.backend.outbox.count { it.to == email && it.code != null }

    private fun pick(row: String, option: String) {
        // The row is scrolled into view first, because rows lower on the account screen may not be
        // composed until they are visible.
        driver.scroll(row)
        driver.tap(row)
        driver.tap(option)
    }

    private fun webView(): WebView {
        // Depth-first search of the view tree that returns the first WebView found, or null when
        // no branch holds one.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var found: WebView? = null
        // The search is repeated until it succeeds, and also keeps the last result in found, so
        // the !! below only runs after a non-null match.
        driver.waitFor("a WebView") { find(driver.activity.get().window.decorView).also { found = it } != null }
        return found!!
    }

    @Test
    fun overviewShowsEmailUnverifiedMarkPlanLimitsAndVersion() {
        openAccount()
        driver.waitForText("Email not verified")
        driver.waitForText("Trial")
        driver.waitForText("10 / 3")
        driver.scroll("Version")
        driver.waitForText("3.0.8")
    }

    @Test
    fun languageIsSavedOnTheServerAndAppliedToTheApp() {
        openAccount()
        pick("Language", "Deutsch")
        driver.waitFor("language saved") { user().language == "de" }
        driver.waitFor("locale applied") { AppCompatDelegate.getApplicationLocales().toLanguageTags() == "de" }
    }

    @Test
    fun timezoneAndFormatsAreSavedAndKeptForTheWholeApp() {
        openAccount()
        driver.scroll("Time zone")
        driver.tap("Time zone")
        driver.type("Search time zone", "Berlin")
        driver.tap(timezoneLabel("Europe/Berlin"))
        driver.waitFor("timezone saved") { user().timezone == "Europe/Berlin" }
        pick("Time format", "12-hour")
        // Picking 12-hour is expected to store 2 in the user's timeFormat, and YYYY-MM-DD to store
        // 5 in dateFormat.
        driver.waitFor("time format saved") { user().timeFormat == 2 }
        pick("Date format", "YYYY-MM-DD")
        driver.waitFor("date format saved") { user().dateFormat == 5 }
        driver.waitForText("12-hour")
        // The plan's end date on this screen follows the new date format (LocalAccountDateTimeFormats).
        val end = user().finishPlan.atZone(user().zone).toLocalDate().toString()
        driver.waitFor("plan date as $end") { driver.screen().any { it.endsWith(end) } }
        // The same values must also reach the local SettingsDataStore, which keeps them for the
        // whole app and not just for this screen.
        assertEquals(2, runBlocking { settings.timeFormat.first() })
        assertEquals(5, runBlocking { settings.dateFormat.first() })
    }

    @Test
    fun themeAndWeekStartAreKeptOnTheDeviceOnly() {
        openAccount()
        pick("Theme", "Dark")
        pick("Week starts on", "Sunday")
        driver.waitForText("Dark")
        // Theme and week start are checked only in the local store; the stored user is not read
        // for them here.
        assertEquals(ThemeMode.DARK, runBlocking { settings.themeMode.first() })
        assertEquals(WeekStartDay.SUNDAY, runBlocking { settings.weekStartDay.first() })
    }

    @Test
    fun changeEmailTakesThePasswordThenTheCodesOfBothAddresses() { // a wrong password and a wrong code
        openAccount()
        driver.tap("Account menu")
        driver.tap("Change email")
        driver.type("New email", "ana.new@example.com")
        driver.type("Password", "not-her-pass")
        driver.tap("Continue")
        // A wrong password keeps the form on the first step, and the same field is retyped with
        // the right one.
        driver.waitForText("The password is incorrect.")
        driver.type("Password", "ana-pass-1")
        driver.tap("Continue")
        driver.waitForText("Enter the code sent to your current email")
        driver.type("Code", "000000")
        driver.tap("Confirm")
        driver.waitForText("The code is invalid.")
        // The first code goes to the current address and is read from the backend's outbox.
        driver.type("Code", driver.backend.lastCode("ana@example.com")!!)
        driver.tap("Confirm")
        driver.waitForText("Enter the code sent to your new email")
        driver.tap("Resend code")
        // The resend must produce a second code mail to the new address; the latest one is then
        // typed in.
        driver.waitFor("a second code") { mailsTo("ana.new@example.com") == 2 }
        driver.type("Code", driver.backend.lastCode("ana.new@example.com")!!)
        driver.tap("Confirm")
        driver.waitFor("Account with the new email") {
            // Done once the Account screen shows Plan and the new address and the code form's
            // Confirm has gone.
            driver.screen().let { "Plan" in it && "ana.new@example.com" in it && "Confirm" !in it }
        }
        // Only one user exists, so single() also proves that no second account was made for the
        // new address.
        assertEquals("ana.new@example.com", store.users.values.single().email)
    }

    @Test
    fun changePasswordRefusesAWrongCurrentPassword() {
        openAccount()
        driver.tap("Account menu")
        driver.tap("Change password")
        driver.type("Current password", "wrong-pass")
        driver.type("New password", "ana-pass-2")
        driver.type("Confirm password", "ana-pass-2")
        driver.tap("Change password")
        driver.waitForText("The current password is incorrect.")
        driver.type("Current password", "ana-pass-1")
        driver.tap("Change password")
        driver.waitForText("Email not verified")
        // Once the change succeeds the app leaves the form and returns to Account, where the
        // unverified mark shows again.
        assertEquals("ana-pass-2", user().password)
    }

    @Test
    fun aSocialOnlyAccountSetsAPasswordWithoutTheCurrentOne() {
        driver.launch()
        driver.step("google gus@example.com")
        driver.tap("Continue with Google")
        driver.waitForText("Profiles")
        driver.tap("Account")
        driver.waitForText("gus@example.com")
        driver.tap("Account menu")
        driver.tap("Change password")
        driver.type("New password", "gus-pass-1")
        // A user made through Google has no password yet, so the form must not ask for the current
        // one.
        assertTrue(driver.screen().none { it == "Current password" })
        driver.type("Confirm password", "gus-pass-1")
        driver.tap("Change password")
        driver.waitFor("password set") { user("gus@example.com").password == "gus-pass-1" }
    }

    @Test
    fun verifyEmailTakesTheMailedCodeAndTheMarkGoes() {
        openAccount()
        driver.tap("Email not verified")
        driver.waitForText("Enter the code we sent to your email")
        driver.waitFor("code mail") { driver.backend.lastCode("ana@example.com") != null }
        // Types a code that can never match the mailed one: if the mailed code is 000000 it types
        // 111111, otherwise 000000.
        driver.type("Code", if (driver.backend.lastCode("ana@example.com") == "000000") "111111" else "000000")
        driver.tap("Confirm")
        driver.waitForText("The code is invalid.")
        driver.type("Code", driver.backend.lastCode("ana@example.com")!!)
        driver.tap("Confirm")
        driver.waitForText("Account")
        driver.waitFor("mark gone") { driver.screen().none { it == "Email not verified" } && "Plan" in driver.screen() }
        assertTrue(user().verified)
    }

    @Test
    fun sessionsListsTheDevicesAndSignsOutTheOthers() {
        openAccount()
        // A second session on another device is opened for the same user directly in the store.
        store.openSession(user(), "dev-other", "Pixel 7 of Ana")
        driver.scroll("Sessions")
        driver.tap("Sessions")
        driver.waitForText("Pixel 7 of Ana")
        driver.waitForText("This device")
        driver.tap("Sign out other devices")
        driver.waitFor("others gone") { driver.screen().none { it == "Pixel 7 of Ana" } }
        // After signing out the others, only this device's session is left for the user.
        assertEquals(1, store.sessions.values.count { it.userId == user().id })
    }

    @Test
    fun logOutEndsTheSessionAndReturnsToWelcome() {
        openAccount()
        driver.scroll("Log out")
        driver.tap("Log out")
        driver.waitForText("Continue with Google")
        // Logging out must remove every session from the store, not just move the UI back to
        // welcome.
        assertTrue(store.sessions.isEmpty())
    }

    @Test
    fun deleteAccountSendsACodeThenDeletesAndSignsOut() {
        openAccount()
        driver.scroll("Delete account")
        driver.tap("Delete account")
        driver.tap("Too expensive")
        driver.type("Comment", "Just testing")
        driver.tap("Send code")
        driver.waitForText("Enter the code we sent to your email")
        driver.tap("Resend code")
        driver.waitFor("a second code") { mailsTo("ana@example.com") == 2 }
        driver.type("Code", driver.backend.lastCode("ana@example.com")!!)
        driver.tap("Delete account")
        driver.waitForText("Continue with Google")
        assertNull(store.userByEmail("ana@example.com"))
    }

    @Test
    fun plansOpenTheDashboardOnlyDialogOrThePaymentPage() {
        openAccount()
        driver.tap("Plan")
        driver.waitForText("Open plans")
        // With in-app payment not allowed, Plan opens only a dialog that points to the plans page.
        assertTrue(driver.screen().any { it.contains("Plans can't be bought in the app") })
        driver.tap("Close")
        driver.waitForText("Email not verified")
        // Allowing in-app payment on the backend makes the same tap open a WebView instead of the
        // dialog.
        driver.backend.inAppPaymentAllowed = true
        driver.tap("Plan")
        driver.waitForText("Plans")
        val url = shadowOf(webView()).lastLoadedUrl
        // The WebView loads the backend's web login page with a token, so the page signs in on its
        // own.
        assertTrue(url, url.startsWith(driver.backend.webBaseUrl + "/mobile-app/login-v3?token="))
    }

    @Test
    fun helpOpensTheFaqMailsSupportAndOpensTheChat() {
        openAccount()
        driver.scroll("FAQ")
        driver.tap("FAQ")
        driver.tap("Contact us")
        val sent = driver.sentIntents()
        // Contact us is expected to send both a browser view intent for an https page and a mailto
        // intent for the support address.
        assertTrue(sent.toString(), sent.any { it.action == Intent.ACTION_VIEW && it.data.toString().startsWith("https://") })
        assertTrue(sent.toString(), sent.any { it.action == Intent.ACTION_SENDTO && it.data.toString() == "mailto:support@example.com" })
        driver.tap("Ask a question")
        driver.waitForText("Support")
    }

    @Test
    fun supportChatLoadsTheChatPageAndItsCloseBridgeLeaves() {
        openAccount()
        driver.scroll("Ask a question")
        driver.tap("Ask a question")
        val web = webView()
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith(driver.backend.webBaseUrl + "/mobile-app/login-v3?token="))
        // The encoded redirectUrl decodes to /mobile-app/chat?os=android, so after the token login
        // the page moves on to the chat.
        assertTrue(url, url.contains("redirectUrl=%2Fmobile-app%2Fchat%3Fos%3Dandroid"))
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled)
        // Back walks the page history first.
        shadowOf(web).setCanGoBack(true)
        // With page history reported as available, Back calls goBack on the WebView once and the
        // Support screen stays open.
        driver.back()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertTrue("Support" in driver.screen())
        val bridge = shadowOf(web).getJavascriptInterface("TalraVexChat")!!
        // Calls the bridge's close method by reflection, as the page's script would; it has to
        // take the app back to Account.
        bridge.javaClass.getMethod("close").apply { isAccessible = true }.invoke(bridge)
        driver.waitForText("Email not verified")
    }

    @Test
    fun whenTheServerFailsAFormatRollsBackAndLogOutStillSignsOut() {
        openAccount()
        // With the backend stopped, the save below fails with a connection error.
        driver.backend.stop()
        pick("Time format", "12-hour")
        driver.waitForText("No connection. Check your network and try again.")
        // The failed save puts the row back to 24-hour, and Log out still returns to welcome even
        // without a server.
        driver.waitFor("rolled back") { "24-hour" in driver.screen() && "12-hour" !in driver.screen() }
        driver.scroll("Log out")
        driver.tap("Log out")
        driver.waitForText("Continue with Google")
    }
}
