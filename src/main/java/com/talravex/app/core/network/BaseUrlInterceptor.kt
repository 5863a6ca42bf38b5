/*
 * Rewrites each request's scheme, host, port and path onto the base URL that BaseUrlProvider
 * currently holds, and keeps the rest of Retrofit's URL, such as the query.
 */
package com.talravex.app.core.network

import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/** Moves each request from Retrofit's placeholder base onto the current API base URL. */
class BaseUrlInterceptor @Inject constructor(
    private val baseUrlProvider: BaseUrlProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = baseUrlProvider.currentBaseUrl.trimEnd('/').toHttpUrl()
        val path = request.url.encodedPath.removePrefix(BaseUrlProvider.PLACEHOLDER_PATH)
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(base.encodedPath.trimEnd('/') + path)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
