/*
 * Wraps account endpoints of accountApi in safeApiCall, which gets the shared json and context, so
 * every method returns an ApiResult instead of throwing. getAccount and updateSettings unwrap a
 * response envelope and, on success, copy the account's time and date formats into
 * settingsDataStore before returning the payload. The remaining methods discard the response body
 * and report only success or failure as ApiResult<Unit>.
 */
package com.talravex.app.feature.account.data

import android.content.Context
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.account.data.dto.AccountDto
import com.talravex.app.feature.account.data.dto.AccountOverviewDto
import com.talravex.app.feature.account.data.dto.AccountSettingsRequestDto
import com.talravex.app.feature.account.data.dto.ChangeEmailRequestDto
import com.talravex.app.feature.account.data.dto.ChangePasswordRequestDto
import com.talravex.app.feature.account.data.dto.ConfirmOneTimeCodeRequestDto
import com.talravex.app.feature.account.data.dto.RequestDeleteRequestDto
import com.talravex.app.feature.account.data.dto.ResendOneTimeCodeRequestDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class AccountRepository @Inject constructor(
    private val accountApi: AccountApi,
    private val json: Json,
    private val settingsDataStore: SettingsDataStore,
    @ApplicationContext private val context: Context
) {

    suspend fun getAccount(): ApiResult<AccountOverviewDto> {
        val result = safeApiCall(json, context) { accountApi.getAccount() }
        // A Failure is returned unchanged, so no formats are cached; only a Success is unwrapped
        // to its envelope.
        val envelope = when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.Failure -> return result
        }
        // account can be null; then the store is left untouched but the overview is still returned
        // as a Success.
        envelope.data.account?.let { cacheFormats(it) }
        return ApiResult.Success(envelope.data)
    }

    suspend fun updateSettings(
        language: String? = null,
        timezone: String? = null,
        timeFormat: Int? = null,
        dateFormat: Int? = null
    ): ApiResult<AccountDto> {
        // Each argument defaults to null and goes into the request object unchanged.
        val result = safeApiCall(json, context) {
            accountApi.updateSettings(
                AccountSettingsRequestDto(
                    language,
                    timezone,
                    timeFormat,
                    dateFormat
                )
            )
        }
        val envelope = when (result) {
            is ApiResult.Success -> result.data
            is ApiResult.Failure -> return result
        }
        // The envelope's data is a non-null AccountDto here, so formats are cached on every
        // successful update.
        cacheFormats(envelope.data)
        return ApiResult.Success(envelope.data)
    }

    /**
     * The store call is awaited, so the caller's Success is only returned after the formats have
     * been written.
     */
    private suspend fun cacheFormats(account: AccountDto) {
        settingsDataStore.setAccountFormats(account.time_format, account.date_format)
    }

    suspend fun requestDelete(
        reason: String? = null,
        comment: String? = null
    ): ApiResult<Unit> = safeApiCall(json, context) {
        accountApi.requestDelete(
            RequestDeleteRequestDto(
                reason,
                comment
            )
        )
        // The response body is replaced with Unit, so callers learn only whether the call
        // succeeded.
        Unit
    }

    suspend fun confirmOneTimeCode(code: String): ApiResult<Unit> =
        safeApiCall(json, context) {
            // The code is sent as given; no format check is made here.
            accountApi.confirmOneTimeCode(ConfirmOneTimeCodeRequestDto(code))
            Unit
        }

    suspend fun resendOneTimeCode(codeType: String): ApiResult<Unit> =
        safeApiCall(json, context) {
            // codeType is passed as a plain string with no check against known types.
            accountApi.resendOneTimeCode(ResendOneTimeCodeRequestDto(codeType))
            Unit
        }

    suspend fun changeEmail(email: String, password: String): ApiResult<Unit> =
        safeApiCall(json, context) {
            accountApi.changeEmail(ChangeEmailRequestDto(email, password))
            Unit
        }

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): ApiResult<Unit> = safeApiCall(json, context) {
        // All three password values go to the server as given; the confirmation is not compared
        // with newPassword here.
        accountApi.changePassword(
            ChangePasswordRequestDto(
                currentPassword,
                newPassword,
                confirmPassword
            )
        )
        Unit
    }
}
