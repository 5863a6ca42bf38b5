/*
 * Runs the signed-out flows through AppDriver: onboarding pages, log in, sign up, password reset,
 * Google and Apple sign-in, and refreshing an expired token. Each test starts on the welcome
 * screen through startOnWelcome, seeds users straight into driver.backend.store where it needs
 * them, then drives the UI and checks either the screen the app lands on or what the store holds.
 * Landing on a screen showing Profiles is treated as being signed in, and a return to Continue
 * with Google as being signed out.
 */
package com.talravex.app.feature.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talravex.app.harness.AppDriver
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    /**
     * A getter, so each use reads the driver's current backend store.
     */
    private val store get() = driver.backend.store

    @After
    fun stop() = driver.finish()

    private fun startOnWelcome() {
        driver.launch()
        driver.waitForText("Continue with Google")
    }

    @Test
    fun onboardingPagesAreSwipedToTheSixthAndBack() {
        startOnWelcome()
        val titles = listOf(
            "Plan posts for all your social networks", "Schedule posts ahead of time", "See your posts in a calendar",
            "Keep hashtags at hand", "Work with your team", "Approve posts before they go out",
        )
        // zipWithNext pairs each title with the next, so five left swipes go from the first page
        // to the sixth and check each page on the way.
        titles.zipWithNext().forEach { (shown, next) ->
            driver.swipe(shown, "left")
            driver.waitForText(next)
        }
        // One right swipe from the sixth page has to show the fifth and leave the sixth off
        // screen.
        driver.swipe(titles[5], "right")
        driver.waitForText(titles[4])
        assertTrue(titles[5] !in driver.screen())
    }

    @Test
    fun logInRefusesEmptyFieldsAndAWrongPasswordThenOpensTheMainGraph() {
        startOnWelcome()
        store.createUser("lee@example.com", "right-pass")
        driver.tap("Log in")
        // The first tap opens the log-in form; the second submits it with both fields empty.
        driver.tap("Log in")
        driver.waitForText("Enter your email and password")
        driver.type("Email", "lee@example.com")
        driver.type("Password", "wrong-pass")
        driver.tap("Log in")
        driver.waitForText("The email or password is incorrect.")
        driver.type("Password", "right-pass")
        driver.tap("Log in")
        driver.waitForText("Profiles")
    }

    @Test
    fun registerSavesTheDeviceTimezoneAndTheLegalLinksOpenTheBrowser() {
        // The default zone is set before launch, so the app sees Europe/Berlin as the device zone
        // when the account is registered.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        startOnWelcome()
        driver.tap("Sign up")
        driver.tap("Terms of Use")
        // Tapping Terms of Use has to hand an http or https link to the browser.
        assertTrue(driver.sentIntents().any { it.data.toString().startsWith("http") })
        driver.type("Email", "mo@example.com")
        driver.type("Password", "pass-1234")
        driver.type("Confirm password", "pass-9999")
        driver.tap("Sign up")
        driver.waitForText("Passwords do not match")
        driver.type("Confirm password", "pass-1234")
        driver.tap("Sign up")
        driver.waitForText("Profiles")
        // The device zone is sent after sign-up, so the check polls until the stored user holds
        // it.
        driver.waitFor("settings saved") { store.userByEmail("mo@example.com")?.timezone == "Europe/Berlin" }
    }

    @Test
    fun forgotPasswordResetsWithTheMailedCodeAndSignsIn() {
        startOnWelcome()
        store.createUser("kai@example.com", "old-pass-1")
        driver.tap("Log in")
        driver.tap("Forgot password?")
        driver.type("Email", "kai@example.com")
        driver.tap("Send code")
        driver.waitFor("code mail") { driver.backend.lastCode("kai@example.com") != null }
        driver.type("Code", "000000")
        driver.type("New password", "new-pass-2")
        driver.tap("Reset password")
        // The refusal is confirmed through the store: the wrong code 000000 must leave the old
        // password in place.
        driver.waitFor("refusal") { driver.screen().size > 0 && store.userByEmail("kai@example.com")?.password == "old-pass-1" }
        driver.type("Code", driver.backend.lastCode("kai@example.com")!!)
        driver.tap("Reset password")
        driver.waitForText("Profiles")
        assertEquals("new-pass-2", store.userByEmail("kai@example.com")?.password)
    }

    @Test
    fun googleSignInUsesTheOfferedAccountAndACancelStaysOnWelcome() {
        startOnWelcome()
        driver.tap("Continue with Google")
        // Without a prior step, the tap is expected to end as a cancel, so after settling the app
        // is still on welcome.
        driver.settle(500)
        assertTrue(driver.screen().contains("Continue with Google"))
        driver.step("google gus@example.com")
        driver.tap("Continue with Google")
        driver.waitForText("Profiles")
        assertTrue(store.userByEmail("gus@example.com") != null)
    }

    @Test
    fun appleSignInGoesThroughTheBrowserAndTheCallbackLink() {
        startOnWelcome()
        driver.tap("Continue with Apple")
        val sent = driver.sentIntents().map { it.data.toString() }
        assertTrue(sent.toString(), sent.any { it.startsWith("https://appleid.apple.com/auth/authorize") })
        // browse stands for the browser returning through the callback link with the given email;
        // the app must finish the sign-in from it.
        driver.browse(mapOf("email" to "ada@example.com"))
        driver.waitForText("Profiles")
        assertTrue(store.userByEmail("ada@example.com") != null)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAFailedRefreshReturnsToWelcome() {
        startOnWelcome()
        store.createUser("ivy@example.com", "ivy-pass-1")
        driver.logIn("ivy@example.com", "ivy-pass-1")
        driver.waitForText("Profiles")
        // With every access token expired, opening Account must go through a refresh and still
        // show the user.
        driver.backend.expireAccessTokens()
        driver.tap("Account")
        driver.waitForText("ivy@example.com")
        driver.back()
        // Clearing all sessions makes the next refresh fail, which must send the app back to
        // welcome.
        store.sessions.clear()
        driver.tap("Account")
        driver.waitForText("Continue with Google")
    }
}
