/*
 * Builds an Apple authorization URL and opens it in a Custom Tab; the outcome goes to the web
 * app's callback, not back to this class.
 */
package com.talravex.app.feature.auth

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.talravex.app.R
import com.talravex.app.core.network.WebBaseUrlProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Launches Apple Sign-In in a Custom Tab. Apple posts the result back to
 * `/auth/social/android-callback` on the web app.
 */
@Singleton
class AppleSignInLauncher @Inject constructor(
    private val webBaseUrlProvider: WebBaseUrlProvider,
) {

    fun launch(context: Context) {
        // Dropping a trailing slash from the base keeps a single slash before the appended path.
        val redirectUri = webBaseUrlProvider.currentBaseUrl.trimEnd('/') + "/auth/social/android-callback"
        val serviceId = context.getString(R.string.apple_service_id)
        // The response type is encoded because it holds a space; form_post makes Apple send the
        // code and id token in a POST to the redirect URI.
        val authorizeUrl = "https://appleid.apple.com/auth/authorize?client_id=${Uri.encode(serviceId)}" +
            "&redirect_uri=${Uri.encode(redirectUri)}" +
            "&response_type=${Uri.encode("code id_token")}" +
            "&response_mode=form_post&scope=email"
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(context, Uri.parse(authorizeUrl))
    }
}
