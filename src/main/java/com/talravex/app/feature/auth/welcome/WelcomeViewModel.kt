/*
 * Runs the welcome screen's Google and Apple sign-in and publishes loading and error state through
 * a StateFlow. Google sign-in runs in one coroutine: it fetches an ID token, then exchanges it
 * through the repository. Apple sign-in is split in two. continueWithApple stores the success
 * callback and starts the launcher, and the collector started in init later receives the result
 * and finishes the login. Both paths end in finishSocialLogin, which clears loading and then
 * either calls the callback or shows the server's error message.
 */
package com.talravex.app.feature.auth.welcome

import android.content.Context
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.R
import com.talravex.app.core.auth.GoogleSignInHelper
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.auth.AppleSignInEvents
import com.talravex.app.feature.auth.AppleSignInLauncher
import com.talravex.app.feature.auth.AppleSignInResult
import com.talravex.app.feature.auth.data.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val googleSignInHelper: GoogleSignInHelper,
    private val appleSignInLauncher: AppleSignInLauncher,
    private val appleSignInEvents: AppleSignInEvents,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Every update replaces the state through copy, so fields a step does not set keep their
     * current values.
     */
    private val _uiState = MutableStateFlow(WelcomeUiState())
    val uiState: StateFlow<WelcomeUiState> = _uiState.asStateFlow()

    /**
     * Результат Apple Sign In приходит асинхронно через AppleSignInEvents,
     * а не через suspend-вызов — события собираем здесь, а onSignedIn
     * сохраняем, пока ждём ответа.
     */
    private var onAppleSignedIn: (() -> Unit)? = null

    init {
        viewModelScope.launch {
            appleSignInEvents.result.collect { result ->
                val callback = onAppleSignedIn ?: return@collect
                onAppleSignedIn = null
                when (result) {
                    is AppleSignInResult.Success ->
                        finishSocialLogin("apple", result.idToken, callback)
                    AppleSignInResult.Failed -> _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = context.getString(R.string.welcome_sign_in_failed),
                    )
                }
            }
        }
    }

    fun continueWithGoogle(context: Context, onSignedIn: () -> Unit) {
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            val result = googleSignInHelper.requestIdToken(context)
            val idToken = result.getOrNull()
            if (idToken == null) {
                // When the user cancels, errorMessage stays null, so closing the picker only stops
                // loading and shows no error.
                val cancelled = result.exceptionOrNull() is GetCredentialCancellationException
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = if (cancelled) null else context.getString(R.string.welcome_sign_in_failed),
                )
                return@launch
            }
            finishSocialLogin("google", idToken, onSignedIn)
        }
    }

    /**
     * Запускает Apple Sign In; фактическое получение токена и логин
     * приходит позже через AppleSignInEvents (см. init) — здесь
     * запоминаем callback для успешного входа.
     */
    fun continueWithApple(context: Context, onSignedIn: () -> Unit) {
        // The callback is stored before launching so the collector has it when the result arrives.
        // A second call before any result replaces the earlier callback.
        onAppleSignedIn = onSignedIn
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        appleSignInLauncher.launch(context)
    }

    /**
     * The platform string is "google" or "apple". onSignedIn runs only on ApiResult.Success, after
     * isLoading has been cleared.
     */
    private suspend fun finishSocialLogin(platform: String, idToken: String, onSignedIn: () -> Unit) {
        when (val result = authRepository.socialLogin(platform = platform, idToken = idToken)) {
            is ApiResult.Success -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
                onSignedIn()
            }
            is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                isLoading = false,
                errorMessage = result.error.message,
            )
        }
    }
}
