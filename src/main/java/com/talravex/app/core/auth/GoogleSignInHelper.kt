/*
 * Wraps the Credential Manager Google sign-in flow. It builds a request from the web client id
 * resource, suspends while the system picker runs, and turns the outcome into a Result that holds
 * only the ID token string. A cancellation is logged at info level and other credential errors at
 * warn level with the stack trace, and both are returned rather than thrown.
 */
package com.talravex.app.core.auth

import android.content.Context
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.talravex.app.R
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "GoogleSignInHelper"

/**
 * Runs Credential Manager sign-in with Google and returns the Google ID token,
 * or the [GetCredentialException] / cancellation / unexpected credential as a failure [Result].
 */
@Singleton
class GoogleSignInHelper @Inject constructor() {

    suspend fun requestIdToken(context: Context): Result<String> {
        // Passed as the server client id that the returned ID token is issued for.
        val webClientId = context.getString(R.string.google_web_client_id)
        val option = GetSignInWithGoogleOption.Builder(webClientId).build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        return try {
            val manager = CredentialManager.create(context)
            // Suspends until the user picks an account, dismisses the UI, or the call fails.
            val result = manager.getCredential(context, request)
            val cred = result.credential
            // Google ID tokens arrive as a CustomCredential tagged with this type, and any other
            // credential becomes a failure.
            if (cred is CustomCredential &&
                cred.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                // createFrom parses the credential's data Bundle, and only the raw idToken is
                // kept, not the name or email.
                Result.success(GoogleIdTokenCredential.createFrom(cred.data).idToken)
            } else {
                Result.failure(IllegalStateException("Unexpected credential type: ${cred.type}"))
            }
        } catch (e: GetCredentialCancellationException) {
            Log.i(TAG, "Google sign-in cancelled: ${e.message}")
            Result.failure(e)
        } catch (e: GetCredentialException) {
            Log.w(TAG, "Google sign-in failed: ${e::class.simpleName}: ${e.message}", e)
            Result.failure(e)
        }
    }
}
