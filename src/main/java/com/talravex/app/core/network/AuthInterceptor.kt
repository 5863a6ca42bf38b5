/*
 * Attaches the stored access token as a Bearer header to outgoing requests, except requests whose
 * encoded path ends with one of the no-auth paths, which go out unchanged.
 */
package com.talravex.app.core.network

import com.talravex.app.core.auth.TokenStore
import okhttp3.Interceptor
import okhttp3.Response

/** Adds `Authorization: Bearer <access token>` to every call but those on [ApiPaths.noAuthPaths]. */
class AuthInterceptor(
    private val tokenStore: TokenStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val noAuth = ApiPaths.noAuthPaths.any { request.url.encodedPath.endsWith(it) }
        // A null token also sends the request without the header.
        val token = if (noAuth) null else tokenStore.accessToken()
        return chain.proceed(
            if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build(),
        )
    }
}
