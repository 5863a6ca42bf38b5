/*
 * Declares the Retrofit endpoints for the signed-in account as paths relative to Retrofit's base,
 * which BaseUrlInterceptor moves onto the current API host. Only the account overview and the
 * settings update decode a response body, into two different envelope types. Every other call
 * returns Unit, so only its status matters, and Retrofit raises a non-2xx status as an
 * HttpException from the suspend call.
 */
package com.talravex.app.feature.account.data

import com.talravex.app.feature.account.data.dto.AccountEnvelopeDto
import com.talravex.app.feature.account.data.dto.AccountOverviewEnvelopeDto
import com.talravex.app.feature.account.data.dto.AccountSettingsRequestDto
import com.talravex.app.feature.account.data.dto.ChangeEmailRequestDto
import com.talravex.app.feature.account.data.dto.ChangePasswordRequestDto
import com.talravex.app.feature.account.data.dto.ConfirmOneTimeCodeRequestDto
import com.talravex.app.feature.account.data.dto.RequestDeleteRequestDto
import com.talravex.app.feature.account.data.dto.ResendOneTimeCodeRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The signed-in account. Calls that return nothing are judged by their status alone; the
 * one-time codes (delete, change email, verify) are mailed by the server, which remembers which
 * code is pending.
 */
interface AccountApi {

    @GET("account")
    suspend fun getAccount(): AccountOverviewEnvelopeDto

    @PUT("account/settings")
    suspend fun updateSettings(@Body request: AccountSettingsRequestDto): AccountEnvelopeDto

    @POST("account/request-delete")
    suspend fun requestDelete(@Body request: RequestDeleteRequestDto)

    @POST("account/confirm-code")
    suspend fun confirmOneTimeCode(@Body request: ConfirmOneTimeCodeRequestDto)

    @POST("account/resend-code")
    suspend fun resendOneTimeCode(@Body request: ResendOneTimeCodeRequestDto)

    @POST("account/change-email")
    suspend fun changeEmail(@Body request: ChangeEmailRequestDto)

    /**
     * The body carries the current password, the new one and its repeat, and no response body is
     * read.
     */
    @POST("account/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequestDto)
}
