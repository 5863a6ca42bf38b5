/*
 * Handles authentication challenges by retrying the failed request with a valid access token.
 * Under one lock it first reuses a token another request already refreshed, otherwise it calls the
 * refresh endpoint synchronously, stores the new pair through SessionManager, and rebuilds the
 * request. A missing refresh token or a rejected refresh logs the user out, while network or 5xx
 * failures just give up on this request.
 */
package com.talravex.app.core.network

import com.talravex.app.core.auth.SessionManager
import com.talravex.app.core.auth.TokenStore
import com.talravex.app.feature.auth.data.AuthRefreshApi
import com.talravex.app.feature.auth.data.dto.RefreshTokenRequestDto
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Provider
import kotlin.concurrent.withLock
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator @Inject constructor(
    private val tokenStore: TokenStore,
    private val sessionManager: SessionManager,
    private val authRefreshApi: Provider<AuthRefreshApi>,
) : Authenticator {

    /**
     * Serialises refreshes so concurrent 401s trigger at most one refresh call at a time.
     */
    private val lock = ReentrantLock()

    override fun authenticate(route: Route?, response: Response): Request? {
        // Example: the first 401 has count 1 and is retried; a 401 on that retry has one prior
        // response, count 2, so it fails.
        if (response.responseCount() >= 2) return null
        // Requests to no-auth paths are never retried with a token.
        if (response.request.url.isNoAuthPath()) return null

        // Null when the failed request carried no Authorization header.
        val requestAccessToken = response.request.header("Authorization")?.removePrefix("Bearer ")

        lock.withLock {
            // Another request may already have refreshed the token; retry with the newer one.
            val currentAccessToken = tokenStore.accessToken()
            if (currentAccessToken != null && currentAccessToken != requestAccessToken) {
                return response.request.newBuilder()
                    .header("Authorization", "Bearer $currentAccessToken")
                    .build()
            }

            val refreshToken = tokenStore.refreshToken()
            // Without a refresh token the session cannot be renewed.
            if (refreshToken == null) {
                sessionManager.onLoggedOut()
                return null
            }

            // Runs synchronously on the OkHttp thread; any thrown exception becomes null.
            val refreshResponse = runCatching {
                authRefreshApi.get().refreshToken(RefreshTokenRequestDto(refresh_token = refreshToken)).execute()
            }.getOrNull()
            // A dropped connection or a server error says nothing of the refresh token: keep the session.
            if (refreshResponse == null || refreshResponse.code() >= 500) return null

            val tokenPair = refreshResponse
                .takeIf { it.isSuccessful }
                ?.body()
                ?.data

            // A 4xx reply, or a success without body or data, means the refresh token was refused.
            if (tokenPair == null) {
                sessionManager.onLoggedOut()
                return null
            }

            // Saves the new pair before retrying, so waiting requests see a changed token and take
            // the early retry path.
            sessionManager.onLoggedIn(
                accessToken = tokenPair.access_token,
                refreshToken = tokenPair.refresh_token,
            )

            return response.request.newBuilder()
                .header("Authorization", "Bearer ${tokenPair.access_token}")
                .build()
        }
    }

    private fun Response.responseCount(): Int {
        var count = 1
        var prior = priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }

    /**
     * Matches by suffix of the encoded path, so a prefix such as /v3 does not matter.
     */
    private fun HttpUrl.isNoAuthPath(): Boolean = ApiPaths.noAuthPaths.any { noAuthPath ->
        encodedPath.endsWith(noAuthPath)
    }
}
