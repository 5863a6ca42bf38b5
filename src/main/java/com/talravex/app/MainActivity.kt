/*
 * Shows a splash screen until the saved theme mode has loaded and at least 700 ms have passed,
 * then builds the themed navigation host. After the splash it asks for notification permission
 * where needed, registers the push token and supplies the account's date and time formats to the
 * UI. Incoming intents from launch and onNewIntent go through handleIntent, which turns deep links
 * and push extras into calls on the injected event objects. Hilt sets the injected fields during
 * super.onCreate, so they are used only after that call.
 */
package com.talravex.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.datetime.AccountDateTimeFormats
import com.talravex.app.core.datetime.LocalAccountDateTimeFormats
import com.talravex.app.core.designsystem.TalraVexSplashScreen
import com.talravex.app.core.designsystem.TalraVexTheme
import com.talravex.app.core.navigation.OpNavHost
import com.talravex.app.feature.auth.AppleSignInEvents
import com.talravex.app.feature.auth.AppleSignInResult
import com.talravex.app.feature.profiles.connect.ProfileConnectionEvents
import com.talravex.app.feature.push.PushNavigationEvents
import com.talravex.app.feature.push.PushTokenRegistrar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var pushTokenRegistrar: PushTokenRegistrar

    @Inject
    lateinit var profileConnectionEvents: ProfileConnectionEvents

    @Inject
    lateinit var appleSignInEvents: AppleSignInEvents

    @Inject
    lateinit var settingsDataStore: SettingsDataStore

    @Inject
    lateinit var pushNavigationEvents: PushNavigationEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // The null initial value stands for "not loaded yet"; the splash check below relies on
            // it.
            val dataStoreThemeMode = settingsDataStore.themeMode.collectAsStateWithLifecycle(initialValue = null).value

            // The theme is not rendered until the saved theme mode is loaded (not null).

            var minDisplayTimeElapsed by remember { mutableStateOf(false) }
            // Keyed on Unit, this runs once while the composition lives, so a later theme change
            // does not restart the timer.
            LaunchedEffect(Unit) {
                delay(700L)
                minDisplayTimeElapsed = true
            }

            // Both conditions must hold; for example, a theme loaded at 200 ms still waits for the
            // 700 ms timer.
            if (dataStoreThemeMode == null || !minDisplayTimeElapsed) {
                // Show the splash screen until the saved theme is loaded and the minimum display time has passed.
                TalraVexSplashScreen()
                return@setContent
            }

            // This is registered only after the splash branch returns, and the result is ignored,
            // so a denial changes nothing here.
            val notificationPermissionLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission(),
                onResult = { _ -> }
            )

            LaunchedEffect(Unit) {
                // Devices below API 33 have no runtime notification permission, so no request is
                // made there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            this@MainActivity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                // Always sync the push token on app startup.
                launch {
                    // A child coroutine keeps token registration apart from the permission
                    // request, and it is cancelled if this composition leaves.
                    pushTokenRegistrar.registerCurrentToken()
                }
            }

            // The defaults 4 and 1 apply until the stored values arrive, and the elvis operators
            // below also map a stored null to them.
            val dateFormat by settingsDataStore.dateFormat.collectAsStateWithLifecycle(initialValue = 4)
            val timeFormat by settingsDataStore.timeFormat.collectAsStateWithLifecycle(initialValue = 1)
            // Keyed on both values, so consumers of the composition local get a new object only
            // when a format actually changes.
            val formats = remember(dateFormat, timeFormat) {
                AccountDateTimeFormats(dateFormat ?: 4, timeFormat ?: 1)
            }

            TalraVexTheme(dataStoreThemeMode) {
                val bgColor = MaterialTheme.colorScheme.background.toArgb()
                // SideEffect runs after every successful composition, keeping the window
                // background in step with theme changes.
                SideEffect {
                    // Match the window background to the theme background
                    window.decorView.setBackgroundColor(bgColor)
                }
                CompositionLocalProvider(LocalAccountDateTimeFormats provides formats) {
                    OpNavHost()
                }
            }
        }
        // On recreation, for example after rotation, the saved state is non-null, so the same link
        // or push is not handled twice.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent return it rather than the one the
        // activity started with.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: android.content.Intent?) {
        val data = intent?.data
        // The checks are independent, so one intent can fire a deep link event and a push event
        // together.
        if (data != null &&
            data.scheme == "talravex" &&
            data.host == "profiles"
        ) {
            profileConnectionEvents.notifyProfileConnected()
        }
        if (data != null &&
            data.scheme == "talravex" &&
            data.host == "apple-callback"
        ) {
            // A callback without id_token is reported as Failed rather than ignored.
            val id = data.getQueryParameter("id_token")
            appleSignInEvents.notifyResult(
                if (id != null) AppleSignInResult.Success(id) else AppleSignInResult.Failed
            )
        }
        val profileId = intent?.getStringExtra("push_profile_id")
        val postId = intent?.getStringExtra("push_post_id")
        val platform = intent?.getStringExtra("push_platform")
        // Both IDs are required for push navigation, while platform may be null.
        if (profileId != null && postId != null) {
            pushNavigationEvents.notifyPostPush(
                profileId,
                postId,
                platform
            )
        }
    }
}
