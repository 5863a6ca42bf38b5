package com.talravex.app.core

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talravex.app.core.auth.AuthState
import com.talravex.app.core.auth.SessionManager
import com.talravex.app.core.auth.TokenStore
import com.talravex.app.core.auth.crypto.KeystoreTokenCipher
import com.talravex.app.core.datastore.EnvironmentDataStore
import com.talravex.app.core.network.AuthInterceptor
import com.talravex.app.core.network.BaseUrlInterceptor
import com.talravex.app.core.network.BaseUrlProvider
import com.talravex.app.core.network.DevEnvironment
import com.talravex.app.core.network.DevEnvironmentUrls
import com.talravex.app.core.network.NetworkModule
import com.talravex.app.core.network.TokenAuthenticator
import com.talravex.stubs.keystore.AndroidKeyStoreStandIn
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    /** A response to [request] with [code] and an empty JSON body, as the network would give it. */
    private fun reply(request: Request, code: Int) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
        .message("-").body("{}".toResponseBody()).build()

    /** Sends [request] through [interceptors] and returns the request that reached the network. */
    private fun sent(request: Request, vararg interceptors: Interceptor): Request {
        // The recording interceptor sets this. The !! below needs the call to reach that
        // interceptor, which holds only while no earlier interceptor answers on its own.
        var seen: Request? = null
        // The given interceptors run in order ahead of the recording one, which is added last and
        // so sees the request exactly as they left it. It returns a reply instead of calling
        // proceed.
        val client = OkHttpClient.Builder().apply { interceptors.forEach(::addInterceptor) }
            .addInterceptor { chain ->
                seen = chain.request()
                reply(chain.request(), 200)
            }.build()
        client.newCall(request).execute().close()
        return seen!!
    }

    @Test
    fun tokensAreStoredEncryptedAndTamperingReadsAsAbsent() {
        val cipher = KeystoreTokenCipher()
        val sealed = cipher.encrypt("access-123")
        assertNotEquals("access-123", sealed)
        // Sealing the same text twice gives different output, so each encryption is randomised,
        // yet both results decrypt to the same value.
        assertNotEquals(sealed, cipher.encrypt("access-123"))
        assertEquals("access-123", cipher.decrypt(sealed))
        // Replacing the last four characters must make decrypt return null rather than throw.
        assertNull(cipher.decrypt(sealed.dropLast(4) + "AAAA"))

        val store = TokenStore(context, cipher)
        store.saveTokens("a-1", "r-1")
        assertEquals("a-1", store.accessToken())
        store.clear()
        assertNull(store.refreshToken())
    }

    @Test
    fun requestsFollowTheCustomEnvironmentAndCarryTheTokenExceptOnSignIn() {
        assertEquals("http://127.0.0.1:8003", DevEnvironmentUrls.stripApiV3("http://127.0.0.1:8003"))
        assertEquals("http://h.test", DevEnvironmentUrls.stripApiV3("http://h.test/v3"))
        val environment = EnvironmentDataStore(context)
        runBlocking { environment.setCustomUrls("http://127.0.0.1:9123/v3", "http://127.0.0.1:9123") }
        val provider = BaseUrlProvider(environment)
        val baseUrl = BaseUrlInterceptor(provider)
        val tokens = TokenStore(context, KeystoreTokenCipher()).apply { saveTokens("tok", "ref") }
        val auth = AuthInterceptor(tokens)

        val posts = sent(Request.Builder().url("https://api.host.example/v3/profiles/7/posts?page=2").build(), baseUrl, auth)
        assertEquals("http://127.0.0.1:9123/v3/profiles/7/posts?page=2", posts.url.toString())
        assertEquals("Bearer tok", posts.header("Authorization"))

        val login = sent(Request.Builder().url("https://api.host.example/v3/auth/login").build(), baseUrl, auth)
        // The auth/login path gets no Authorization header, although a token is stored.
        assertNull(login.header("Authorization"))

        runBlocking { environment.setEnvironment(DevEnvironment.STAGE) }
        // The provider picks up the environment change later, so the test polls for up to 5 s in
        // 20 ms steps before it asserts.
        val until = System.currentTimeMillis() + 5_000
        while (provider.currentBaseUrl != "https://api.staging.host.example/v3" && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals("https://api.staging.host.example/v3", provider.currentBaseUrl)
    }

    @Test
    fun aRefreshLostOnTheNetworkOrToAServerErrorKeepsTheSession() {
        val tokens = TokenStore(context, KeystoreTokenCipher()).apply { saveTokens("tok", "ref") }
        val session = SessionManager(tokens)
        // There are two scripted answers, consumed in order, one per refresh attempt: first a
        // dropped connection, then a 503.
        val answers = mutableListOf<(Request) -> Response>({ throw IOException("network dropped") }, { reply(it, 503) })
        val client = OkHttpClient.Builder().addInterceptor { answers.removeAt(0)(it.request()) }.build()
        val api = NetworkModule.provideAuthRefreshApi(NetworkModule.provideRetrofit(client, NetworkModule.provideJson()))
        val authenticator = TokenAuthenticator(tokens, session) { api }
        val expired = reply(Request.Builder().url("https://api.host.example/v3/account").header("Authorization", "Bearer tok").build(), 401)
        // Both failures (the IOException, then the 503) must return null, so the 401 is not
        // retried. The refresh token and the LOGGED_IN state must stay untouched.
        repeat(2) {
            assertNull(authenticator.authenticate(null, expired))
            assertEquals("ref", tokens.refreshToken())
            assertEquals(AuthState.LOGGED_IN, session.authState.value)
        }
    }
}
