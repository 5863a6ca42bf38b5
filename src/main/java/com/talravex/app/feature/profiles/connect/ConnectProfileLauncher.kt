/*
 * Builds a web login URL carrying the stored access token, a fixed redirect path, the OS name and
 * the app version, then opens it in a Custom Tab. The token is read first, and a missing one stops
 * the call before anything else happens.
 */
package com.talravex.app.feature.profiles.connect

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.talravex.app.core.auth.TokenStore
import com.talravex.app.core.network.ClientIdentity
import com.talravex.app.core.network.WebBaseUrlProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Открывает страницу подключения нового профиля в Chrome Custom Tabs,
 * передавая access-token и `redirectUrl=/mobile-app/object-add`.
 *
 * Возвращает false, если access-token отсутствует, иначе true.
 */
@Singleton
class ConnectProfileLauncher @Inject constructor(
    private val tokenStore: TokenStore,
    private val webBaseUrlProvider: WebBaseUrlProvider,
    private val clientIdentity: ClientIdentity,
) {
    fun launch(context: Context): Boolean {
        // With no token, launch returns false without building a URL or starting an intent.
        val accessToken = tokenStore.accessToken() ?: return false

        val base = webBaseUrlProvider.currentBaseUrl.trimEnd('/')
        val os = clientIdentity.osName
        val appVersion = clientIdentity.appVersion
        // Uri.encode escapes each query value, so '&' or '=' in the token cannot split the query,
        // and the redirect goes out as "%2Fmobile-app%2Fobject-add".
        val url = base +
            "/mobile-app/login-v3" +
            "?token=" + Uri.encode(accessToken) +
            "&redirectUrl=" + Uri.encode(OBJECT_ADD_REDIRECT_URL) +
            "&os=" + Uri.encode(os) +
            "&appVersion=" + Uri.encode(appVersion)

        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
        return true
    }

    private companion object {
        const val OBJECT_ADD_REDIRECT_URL = "/mobile-app/object-add"
    }
}
