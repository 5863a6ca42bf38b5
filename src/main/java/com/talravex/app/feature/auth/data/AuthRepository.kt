/*
 * Lists the language codes the backend accepts, as a lookup set.
 */
package com.talravex.app.feature.auth.data

import android.content.Context
import android.text.format.DateFormat
import com.talravex.app.core.auth.DeviceIdProvider
import com.talravex.app.core.auth.SessionManager
import com.talravex.app.core.locale.AppLocale
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.account.data.AccountRepository
import com.talravex.app.feature.auth.data.dto.ForgotPasswordRequestDto
import com.talravex.app.feature.auth.data.dto.LoginRequestDto
import com.talravex.app.feature.auth.data.dto.LogoutAllRequestDto
import com.talravex.app.feature.auth.data.dto.RegisterRequestDto
import com.talravex.app.feature.auth.data.dto.ResetPasswordRequestDto
import com.talravex.app.feature.auth.data.dto.SessionDto
import com.talravex.app.feature.auth.data.dto.SocialLoginRequestDto
import com.talravex.app.feature.auth.data.dto.TokenPairEnvelopeDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

private val BackendSupportedLanguages = setOf("en", "ru", "es", "fr", "de", "pt", "it", "ja")

/** Репозиторий аутентификации: регистрация, вход, соцвход, восстановление, сессии. */
@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
    private val deviceIdProvider: DeviceIdProvider,
    private val sessionManager: SessionManager,
    private val accountRepository: AccountRepository,
    private val json: Json,
    @ApplicationContext private val context: Context,
) {

    /**
     * Регистрация. После успешного входа сохраняет на бэке настройки аккаунта:
     * язык приложения (если бэк его поддерживает), часовой пояс и формат времени устройства.
     */
    suspend fun register(email: String, password: String): ApiResult<Unit> {
        // On failure, no settings are sent and the failure is returned unchanged.
        val login = loginWith {
            authApi.register(
                RegisterRequestDto(email, password, deviceIdProvider.deviceId, deviceIdProvider.deviceName),
            )
        }
        if (login is ApiResult.Success) {
            // Результат сохранения настроек не влияет на результат регистрации.
            // Формат времени: 1 — 24-часовой, 2 — 12-часовой.
            val languageCode = AppLocale.currentLanguageCode()
            // Becomes null when the device language is not in BackendSupportedLanguages, and null
            // is what gets sent.
            val language = languageCode.takeIf { it in BackendSupportedLanguages }
            val timeFormat = if (DateFormat.is24HourFormat(context)) 1 else 2
            // Called only after loginWith has already stored the new tokens.
            accountRepository.updateSettings(
                language = language,
                timezone = TimeZone.getDefault().id,
                timeFormat = timeFormat,
            )
        }
        return login
    }

    /**
     * Sends the same device id and name as register and social login, so every login path
     * identifies the device the same way.
     */
    suspend fun login(email: String, password: String): ApiResult<Unit> =
        loginWith { authApi.login(LoginRequestDto(email, password, deviceIdProvider.deviceId, deviceIdProvider.deviceName)) }

    /**
     * Вход/регистрация через соцсеть по idToken. Сохраняет сессию при успехе.
     */
    suspend fun socialLogin(platform: String, idToken: String): ApiResult<Unit> =
        loginWith {
            authApi.socialLogin(
                SocialLoginRequestDto(
                    platform,
                    idToken,
                    deviceIdProvider.deviceId,
                    deviceIdProvider.deviceName,
                ),
            )
        }

    /**
     * Запрос сброса пароля. Тело ответа не используется: при успехе возвращается [Unit],
     * при ошибке — сама ошибка.
     */
    suspend fun forgotPassword(email: String): ApiResult<Unit> =
        when (val r = safeApiCall(json, context) { authApi.forgotPassword(ForgotPasswordRequestDto(email)) }) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Failure -> r
        }

    /**
     * Подтверждение сброса пароля: бэк отдаёт свежую [TokenPairEnvelopeDto] —
     * сохраняем её и логинимся сразу (deviceId/deviceName, как при логине).
     */
    suspend fun resetPassword(email: String, code: String, password: String): ApiResult<Unit> =
        loginWith {
            authApi.resetPassword(
                ResetPasswordRequestDto(
                    email, code, password,
                    deviceIdProvider.deviceId, deviceIdProvider.deviceName,
                ),
            )
        }

    /** Выполняет запрос входа через [safeApiCall] и при успехе сохраняет пару токенов в сессии. */
    private suspend fun loginWith(call: suspend () -> TokenPairEnvelopeDto): ApiResult<Unit> =
        when (val r = safeApiCall(json, context) { call() }) {
            is ApiResult.Success -> {
                // r.data is the envelope and its own data holds the pair. Tokens are stored before
                // Success is returned, so callers can rely on a session existing after success.
                sessionManager.onLoggedIn(r.data.data.access_token, r.data.data.refresh_token)
                ApiResult.Success(Unit)
            }
            is ApiResult.Failure -> r
        }

    suspend fun logout(): ApiResult<Unit> {
        val result = safeApiCall(json, context) { authApi.logout() }
        // Runs whatever the server answered, so a failed or unreachable logout call still clears
        // the local session. The caller still gets the original result.
        sessionManager.onLoggedOut()
        return result
    }

    /** Разлогин со всех сессий; [keepCurrent] — сохранить текущую. При false чистим локальную сессию. */
    suspend fun logoutAll(keepCurrent: Boolean = false): ApiResult<Unit> {
        val result = safeApiCall(json, context) { authApi.logoutAll(LogoutAllRequestDto(keepCurrent)) }
        // With keepCurrent the local tokens stay. Otherwise they are cleared even when the request
        // failed, as in logout().
        if (!keepCurrent) sessionManager.onLoggedOut()
        return result
    }

    /**
     * Unwraps the envelope so callers get the bare list. Failures pass through as is.
     */
    suspend fun sessions(): ApiResult<List<SessionDto>> =
        when (val r = safeApiCall(json, context) { authApi.sessions() }) {
            is ApiResult.Success -> ApiResult.Success(r.data.data)
            is ApiResult.Failure -> r
        }
}
