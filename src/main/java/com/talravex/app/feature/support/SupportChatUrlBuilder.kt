package com.talravex.app.feature.support

import android.net.Uri
import com.talravex.app.core.auth.TokenStore
import com.talravex.app.core.network.ClientIdentity
import com.talravex.app.core.network.WebBaseUrlProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds the WebView start URL for the support live chat (`/mobile-app/chat`).
 *
 * The native shell opens the chat WebView with the access-token in the query
 * (`token=…`) of the `/mobile-app/login-v3` page. `redirectUrl` is the path to continue
 * to after login.
 */
@Singleton
class SupportChatUrlBuilder @Inject constructor(
    private val tokenStore: TokenStore,
    private val webBaseUrlProvider: WebBaseUrlProvider,
    private val clientIdentity: ClientIdentity,
) {
    /** The WebView entry URL, or null if there's no session. */
    fun build(): String? {
        // No stored access token means no URL at all, and the screen shows the no-session hint.
        val token = tokenStore.accessToken() ?: return null
        // Trimming stops a base ending in '/' from producing "//mobile-app/login-v3".
        val base = webBaseUrlProvider.currentBaseUrl.trimEnd('/')
        // Encoded as one query value: this becomes "%2Fmobile-app%2Fchat%3Fos%3Dandroid", so its ?
        // and = don't split the outer query.
        val redirect = "/mobile-app/chat?os=android"
        return base +
            "/mobile-app/login-v3" +
            "?token=" + Uri.encode(token) +
            "&redirectUrl=" + Uri.encode(redirect) +
            "&os=" + Uri.encode(clientIdentity.osName) +
            "&appVersion=" + Uri.encode(clientIdentity.appVersion)
    }
}
