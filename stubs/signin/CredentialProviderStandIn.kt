// Stand-in for the Credential Manager provider that Google Play services brings on a device (a
// sign-in service that can't be had here). androidx.credentials finds it as a device would find
// Play services' provider: through the CREDENTIAL_PROVIDER_KEY meta-data of a service in the app's
// package. It offers the Google account that the run names: a Google ID token credential whose
// token the backend replacement issued; with no account named it answers as a cancelled sign-in.
package com.talravex.stubs.signin

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

class CredentialProviderStandIn(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val account = next
        next = null
        executor.execute {
            if (account == null) {
                callback.onError(GetCredentialCancellationException("No account was chosen."))
            } else {
                val credential = GoogleIdTokenCredential.Builder().setId(account.first).setIdToken(account.second).build()
                callback.onResult(GetCredentialResponse(credential))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }

    companion object {
        /** The account (email, ID token) offered to the next sign-in; taken by it. */
        @Volatile private var next: Pair<String, String>? = null

        fun offer(email: String, idToken: String) {
            next = email to idToken
        }

        /**
         * Declares the provider in the app's package, as Play services' manifest entry does on a
         * device, on a device without the framework's credential service.
         */
        fun install(context: Context) {
            next = null
            ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
            val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            if (info.services?.any { it.name == HOLDER } == true) return
            val holder = ServiceInfo().apply {
                name = HOLDER
                packageName = context.packageName
                applicationInfo = info.applicationInfo
                metaData = Bundle().apply {
                    putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", CredentialProviderStandIn::class.java.name)
                }
            }
            info.services = (info.services ?: emptyArray()) + holder
        }

        private const val HOLDER = "com.talravex.stubs.signin.CredentialProviderMetadataHolder"
    }
}
