/*
 * Builds a Compose navigation graph of typed OpDestination routes that starts at Welcome. Each
 * destination's screen gets lambdas that either push another route onto one shared controller's
 * back stack or pop back to the previous entry.
 */
package com.talravex.app.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.talravex.app.feature.auth.forgotpassword.ForgotPasswordScreen
import com.talravex.app.feature.auth.login.LoginScreen
import com.talravex.app.feature.auth.register.RegisterScreen
import com.talravex.app.feature.auth.welcome.WelcomeScreen
import com.talravex.app.feature.devsettings.DevSettingsScreen

/**
 * The unauthenticated navigation graph. Drives the welcome → login/register →
 * forgot-password/dev-settings flows.
 */
@Composable
fun AuthNavHost() {
    // The controller is remembered across recompositions, so the back stack survives them, and
    // every lambda below captures this one instance.
    val nav = rememberNavController()
    NavHost(
        navController = nav,
        startDestination = OpDestination.Welcome,
    ) {
        // Navigating with an OpDestination value selects the composable registered here for that
        // type.
        composable<OpDestination.Welcome> {
            WelcomeScreen(
                onNavigateToLogin = { nav.navigate(OpDestination.Login) },
                onNavigateToRegister = { nav.navigate(OpDestination.Register) },
                onNavigateToVk = { },
                onNavigateToDevSettings = { nav.navigate(OpDestination.DevSettings) },
            )
        }
        composable<OpDestination.Login> {
            LoginScreen(
                onLoggedIn = { },
                onNavigateToRegister = { nav.navigate(OpDestination.Register) },
                onForgotPassword = { nav.navigate(OpDestination.ForgotPassword) },
            )
        }
        // Both Welcome and Login push Register, so popping returns to whichever one opened it.
        composable<OpDestination.Register> {
            RegisterScreen(
                onRegistered = { },
                onBack = { nav.popBackStack() },
            )
        }
        // Only Login pushes ForgotPassword, so popping always returns to Login.
        composable<OpDestination.ForgotPassword> {
            ForgotPasswordScreen(
                onBack = { nav.popBackStack() },
                onResetRequest = { },
            )
        }
        // Only Welcome pushes DevSettings, so popping returns there.
        composable<OpDestination.DevSettings> {
            DevSettingsScreen(
                onNavigateBack = { nav.popBackStack() },
            )
        }
    }
}
