/*
 * Sets the User-Agent header on every request to ClientIdentity's string, replacing any existing
 * value, and reads that string anew for each request.
 */
package com.talravex.app.core.network

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/** Sets the app's User-Agent on every request. */
class UserAgentInterceptor @Inject constructor(
    private val clientIdentity: ClientIdentity,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", clientIdentity.userAgent).build())
}
