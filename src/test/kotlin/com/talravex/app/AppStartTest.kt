/*
 * Drives the app from a cold start through its UI on Robolectric: a welcome screen, a log-in the
 * backend refuses, a sign-up that lands on Profiles, and a relaunch that keeps the stored session.
 * Each test builds its own AppDriver over an empty compose rule, and stop ends it after each test.
 */
package com.talravex.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.talravex.app.harness.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)

    @After
    fun stop() = driver.finish()

    @Test
    fun startsOnWelcomeAndAStoredSessionOpensTheMainGraph() {
        driver.launch()
        assertEquals(listOf("Talravex"), driver.screen())
        driver.waitForText("Plan posts for all your social networks")
        driver.tap("Log in")
        driver.waitForText("Welcome back")
        driver.type("Email", "kim@example.com")
        driver.type("Password", "pw-123456")
        driver.tap("Log in")
        driver.waitForText("The email or password is incorrect.")

        driver.back()
        driver.tap("Sign up")
        driver.type("Email", "kim@example.com")
        driver.type("Password", "pw-123456")
        driver.type("Confirm password", "pw-123456")
        driver.tap("Sign up")
        driver.waitForText("Profiles")
        // The backend is kept here so that the relaunch below, which also keeps the stored
        // session, opens Profiles directly without another log-in.
        driver.finish(keepBackend = true)

        driver.launch(keepSession = true)
        driver.waitForText("Profiles")
    }
}
