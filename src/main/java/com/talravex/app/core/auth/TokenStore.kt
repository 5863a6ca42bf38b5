/*
 * Keeps an access token, a refresh token and a device id in one preferences DataStore, encrypting
 * each value with KeystoreTokenCipher before writing and decrypting it after reading. Every public
 * method blocks the calling thread with runBlocking until its read or edit finishes. saveTokens
 * writes both tokens together, clear removes only those two, and deviceId creates its value on
 * first call.
 */
package com.talravex.app.core.auth

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talravex.app.core.auth.crypto.KeystoreTokenCipher
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

@Singleton
class TokenStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cipher: KeystoreTokenCipher,
) {
    private val accessTokenKey = stringPreferencesKey("access_token")
    private val refreshTokenKey = stringPreferencesKey("refresh_token")
    private val deviceIdKey = stringPreferencesKey("device_id")

    fun accessToken(): String? = readDecrypted(accessTokenKey)

    fun refreshToken(): String? = readDecrypted(refreshTokenKey)

    fun saveTokens(accessToken: String, refreshToken: String) {
        runBlocking {
            // Both tokens are written in one edit transaction, so they are stored together rather
            // than one at a time.
            context.secureTokenDataStore.edit { prefs ->
                prefs[accessTokenKey] = cipher.encrypt(accessToken)
                prefs[refreshTokenKey] = cipher.encrypt(refreshToken)
            }
        }
    }

    fun clear() {
        runBlocking {
            context.secureTokenDataStore.edit { prefs ->
                prefs.remove(accessTokenKey)
                prefs.remove(refreshTokenKey)
            }
        }
    }

    // Returns the stored device id, generating and persisting a new one on first use.
    fun deviceId(): String {
        val existing = readDecrypted(deviceIdKey)
        if (existing != null) return existing
        val generated = UUID.randomUUID().toString()
        runBlocking {
            context.secureTokenDataStore.edit { prefs ->
                prefs[deviceIdKey] = cipher.encrypt(generated)
            }
        }
        return generated
    }

    private fun readDecrypted(key: Preferences.Key<String>): String? {
        // Reads only the current snapshot through first(); a missing key returns null without
        // calling decrypt.
        val encrypted = runBlocking {
            context.secureTokenDataStore.data.first()[key]
        } ?: return null
        return cipher.decrypt(encrypted)
    }
}
