/*
 * Robolectric tests that run the whole app through AppDriver against the backend replacement,
 * covering the developer options screen (custom API and web URLs, presets) and the Android update
 * flow: the soft prompt and its dismissal, the 12 h check cooldown, forced updates and the install
 * permission. Before each test the update keys in SettingsDataStore and FileProvider's cached
 * roots are reset, and after each test the driver is finished. launchNotPointed starts the app
 * with unreachable URLs so that only developer options can point it at the backend.
 * relaunchPastCooldown backdates the last check so that the next launch checks again.
 */
package com.talravex.app.feature.update

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import com.google.firebase.FirebaseApp
import com.talravex.app.MainActivity
import com.talravex.app.core.auth.TokenStore
import com.talravex.app.core.auth.crypto.KeystoreTokenCipher
import com.talravex.app.core.datastore.EnvironmentDataStore
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.harness.AppDriver
import com.talravex.stubs.keystore.AndroidKeyStoreStandIn
import com.talravex.stubs.signin.CredentialProviderStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DevSettingsAndUpdateTest {
    /**
     * An empty rule, because Robolectric builds the activity and the rule only reads its Compose
     * tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver = AppDriver(compose)
    private val backend get() = driver.backend
    /**
     * The same DataStore the app reads in this process, so the values written here reach the app.
     */
    private val settings by lazy { SettingsDataStore(driver.context) }

    @After
    fun stop() = driver.finish()

    /** The update keys outlive a test in this JVM (one DataStore per process): start as never checked. */
    @Before
    fun neverChecked() = runBlocking {
        // FileProvider keeps each authority's roots for the process; every test here has its own cache dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // A last check of 0 lies far outside the cooldown, so the first launch always checks.
        settings.setAndroidUpdateLastCheckMs(0)
        settings.setAndroidUpdateDismissedVersionName("")
    }

    /** Starts the app as AppDriver does, but with the custom environment pointed at a dead port. */
    private fun launchNotPointed() {
        // The backend is started only so its URLs exist for the test to type in later.
        backend.start()
        val ctx = driver.context
        AndroidKeyStoreStandIn.install()
        TokenStore(ctx, KeystoreTokenCipher()).clear()
        if (FirebaseApp.getApps(ctx).isEmpty()) FirebaseApp.initializeApp(ctx)
        CredentialProviderStandIn.install(ctx)
        // Nothing listens on port 1 of loopback, so the app reaches no backend until the URLs are
        // saved.
        runBlocking { EnvironmentDataStore(ctx).setCustomUrls("http://127.0.0.1:1", "http://127.0.0.1:1") }
        driver.activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        // The Welcome screen, where the Developer options entry is reached.
        driver.waitForText("Continue with Google")
    }

    private fun relaunchPastCooldown() {
        driver.finish(keepBackend = true)
        // 13 h back is 13 × 3,600,000 = 46,800,000 ms, one hour past the 12 h window.
        runBlocking { settings.setAndroidUpdateLastCheckMs(System.currentTimeMillis() - 13 * 3_600_000L) }
        driver.launch()
    }

    /**
     * A key that was never stored reads as 0.
     */
    private fun lastCheck() = runBlocking { settings.getAndroidUpdateLastCheckMs() ?: 0L }

    private fun grantInstalls(granted: Boolean) =
        shadowOf(driver.context.packageManager).setCanRequestPackageInstalls(granted)

    /**
     * Installer hand-offs are picked out by the APK MIME type.
     */
    private fun installerIntents() = driver.sentIntents().filter { it.type == "application/vnd.android.package-archive" }

    private fun assertApkHandedToInstaller() {
        val intent = installerIntents().single()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The APK is shared through the app's FileProvider under the apk/ path.
        assertEquals("content://com.talravex.app.fileprovider/apk/talravex-update.apk", intent.data.toString())
        val apk = File(driver.context.cacheDir, "apk/talravex-update.apk")
        // The backend serves this text as the APK body, which shows that the download landed in
        // the cache.
        assertEquals("TalraVex APK stand-in", apk.readText())
    }

    @Test
    fun devSettingsFromWelcomeAndAccountPointTheAppAtTheBackendAndPreviewAnUpdate() {
        launchNotPointed()
        driver.tap("Developer options")
        // The API field shows the base URL with /v3 appended.
        driver.waitForText("http://127.0.0.1:1/v3")
        driver.type("API URL", backend.baseUrl)
        driver.type("Web URL", backend.webBaseUrl)
        driver.tap("Save")
        driver.waitForText("${backend.baseUrl}/v3")
        driver.back()
        // Apple's redirect goes to the web URL and the sign-in call to the API: both follow the save.
        driver.tap("Continue with Apple")
        driver.browse(mapOf("email" to "dev@example.com"))
        driver.waitForText("Profiles")
        // The account exists on this backend, so the sign-in call used the saved API URL.
        assertTrue(backend.store.userByEmail("dev@example.com") != null)

        driver.tap("Account")
        driver.tap("Developer options")
        driver.waitForText("${backend.baseUrl}/v3")
        backend.setAndroidUpdate("3.1.0")
        driver.tap("Check for updates")
        // The preview names the version and its kind; it is soft here because the release is not
        // forced.
        driver.waitForText("Update UI: 3.1.0 (soft)")
    }

    @Test
    fun theApiFieldTakesAFullApiBaseAndAPresetSwitchesAway() {
        launchNotPointed()
        driver.tap("Developer options")
        // A base that already ends in the API path must not get /v3 added twice.
        driver.type("API URL", backend.apiBaseUrl)
        driver.type("Web URL", backend.webBaseUrl + "/")
        driver.tap("Save")
        driver.waitForText("${backend.baseUrl}/v3")
        // An exact list match, so the trailing slash typed above is not shown.
        assertTrue(driver.screen().toString(), backend.webBaseUrl in driver.screen())
        driver.tap("Production")
        driver.waitForText("https://api.host.example/v3")
        // Going back to Custom restores the URLs that were saved, not the preset's.
        driver.tap("Custom")
        driver.waitForText("${backend.baseUrl}/v3")
    }

    @Test
    fun aSoftUpdateIsOfferedAndADismissedVersionOnlyComesBackWhenANewerOneShips() {
        backend.setAndroidUpdate("3.1.0", releaseNotes = "Faster uploads")
        driver.launch()
        driver.waitForText("A new version is available: 3.1.0")
        driver.waitForText("Faster uploads")
        driver.tap("Later")
        // Tapping Later removes the prompt.
        driver.waitFor("prompt gone") { "Update available" !in driver.screen() }

        relaunchPastCooldown()
        val before = lastCheck()
        driver.waitFor("a new check") { lastCheck() > before }
        driver.settle(500)
        // The check ran, since the last check time moved; the 500 ms settle gives a prompt time to
        // appear, yet the dismissed 3.1.0 is not offered again.
        assertFalse(driver.screen().toString(), "Update available" in driver.screen())

        // A newer version than the dismissed one is offered again.
        backend.setAndroidUpdate("3.2.0")
        relaunchPastCooldown()
        driver.waitForText("A new version is available: 3.2.0")

        // Within 12 h of the last check the app does not ask again, even for a forced update.
        backend.setAndroidUpdate("3.3.0", forceUpdate = true)
        driver.finish(keepBackend = true)
        val checked = lastCheck()
        driver.launch()
        driver.settle(1_000)
        // The last check is unchanged, so no request went out, and the forced 3.3.0 is never seen.
        assertEquals(checked, lastCheck())
        assertFalse("Update required" in driver.screen())
    }

    @Test
    fun aForcedUpdateBlocksTheAppAndHandsTheDownloadedApkToTheInstaller() {
        grantInstalls(true)
        backend.setAndroidUpdate("3.1.0", forceUpdate = true)
        driver.launch()
        driver.waitForText("Update required")
        // A forced prompt offers no Later.
        assertFalse("Later" in driver.screen())
        driver.back()
        // Back does not close it.
        driver.waitForText("Update required")
        driver.tap("Update")
        driver.waitFor("installer intent") { installerIntents().isNotEmpty() }
        assertApkHandedToInstaller()
    }

    @Test
    fun belowTheMinimumVersionTheUpdateIsForcedAndWithoutInstallPermissionTheSettingsOpenThenItRetries() {
        grantInstalls(false)
        // Not marked forced, yet 3.1.0 is above the app's own version, so the update is required.
        backend.setAndroidUpdate("3.2.0", minSupportedVersionName = "3.1.0")
        driver.launch()
        driver.waitForText("Update required")
        driver.tap("Update")
        driver.waitFor("settings intent") { driver.sentIntents().any { it.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES } }
        val settingsIntent = driver.sentIntents().last { it.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
        // The settings page opens for this app's package.
        assertEquals("package:com.talravex.app", settingsIntent.data.toString())
        assertTrue(installerIntents().isEmpty())

        // Back from the settings page with the permission granted: the download is retried.
        grantInstalls(true)
        // Pausing and resuming stands in for coming back from the settings page.
        driver.activity.pause().resume()
        driver.waitFor("installer intent") { installerIntents().isNotEmpty() }
        assertApkHandedToInstaller()
    }
}
