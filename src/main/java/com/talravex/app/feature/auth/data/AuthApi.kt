/*
 * Declares the Retrofit suspend endpoints for authentication: login, registration, password reset,
 * social login, logout, and listing or ending sessions. Login, register, reset and social login
 * all return the same token pair envelope, so each can start a session.
 */
package com.talravex.app.feature.auth.data

import com.talravex.app.feature.auth.data.dto.ForgotPasswordRequestDto
import com.talravex.app.feature.auth.data.dto.ForgotPasswordResponseDto
import com.talravex.app.feature.auth.data.dto.LoginRequestDto
import com.talravex.app.feature.auth.data.dto.LogoutAllRequestDto
import com.talravex.app.feature.auth.data.dto.RegisterRequestDto
import com.talravex.app.feature.auth.data.dto.ResetPasswordRequestDto
import com.talravex.app.feature.auth.data.dto.SessionsEnvelopeDto
import com.talravex.app.feature.auth.data.dto.SocialLoginRequestDto
import com.talravex.app.feature.auth.data.dto.TokenPairEnvelopeDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequestDto): TokenPairEnvelopeDto

    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequestDto): TokenPairEnvelopeDto

    /**
     * Returns its own response type rather than tokens, unlike reset-password.
     */
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequestDto): ForgotPasswordResponseDto

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequestDto): TokenPairEnvelopeDto

    @POST("auth/social-login")
    suspend fun socialLogin(@Body request: SocialLoginRequestDto): TokenPairEnvelopeDto

    /**
     * Sends no body and returns nothing, so the response body is not decoded.
     */
    @POST("auth/logout")
    suspend fun logout()

    @GET("auth/sessions")
    suspend fun sessions(): SessionsEnvelopeDto

    /**
     * Unlike logout, takes a request body.
     */
    @POST("auth/logout-all")
    suspend fun logoutAll(@Body request: LogoutAllRequestDto)
}
