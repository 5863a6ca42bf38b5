/*
 * Hilt singleton bindings for the HTTP stack: one Json configuration, one OkHttpClient carrying
 * the interceptors and token authenticator, and one Retrofit built on both. Both auth API
 * interfaces are created from that same Retrofit, so their calls pass through the same client
 * chain.
 */
package com.talravex.app.core.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.talravex.app.feature.auth.data.AuthApi
import com.talravex.app.feature.auth.data.AuthRefreshApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Unknown response fields are ignored, null properties are left out of encoded bodies, default
     * values are still sent, and lenient parsing accepts loosely formed JSON.
     */
    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
        isLenient = true
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // With level NONE this interceptor logs nothing, although it stays in the chain.
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Interceptors run in the order added, and the authenticator is consulted only when a response
     * asks for authentication, typically a 401. The logging interceptor is last, so it would see
     * the request after the others have changed it.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        baseUrlInterceptor: BaseUrlInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        authInterceptor: AuthInterceptor,
        tokenAuthenticator: TokenAuthenticator,
        loggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(baseUrlInterceptor)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(authInterceptor)
        .authenticator(tokenAuthenticator)
        .addInterceptor(loggingInterceptor)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        json: Json,
    ): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.host.example/v3/")
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    /**
     * TokenAuthenticator receives this through a Provider, so the cycle client, authenticator,
     * refresh API, Retrofit, client is resolved lazily at first refresh.
     */
    @Provides
    @Singleton
    fun provideAuthRefreshApi(retrofit: Retrofit): AuthRefreshApi =
        retrofit.create(AuthRefreshApi::class.java)
}
