/*
 * Declares the token refresh endpoint apart from AuthApi and returns a Retrofit Call that the
 * caller runs itself, not a suspend result.
 */
package com.talravex.app.feature.auth.data

import com.talravex.app.feature.auth.data.dto.RefreshTokenRequestDto
import com.talravex.app.feature.auth.data.dto.TokenPairEnvelopeDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Refresh endpoint, returned as a [Call] so it can be executed synchronously. */
interface AuthRefreshApi {

    @POST("auth/refresh-token")
    fun refreshToken(@Body request: RefreshTokenRequestDto): Call<TokenPairEnvelopeDto>
}
