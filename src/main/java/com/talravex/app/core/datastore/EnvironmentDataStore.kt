/*
 * Stores the selected dev environment and the custom API host and web URL in a Preferences
 * DataStore, and exposes them as a Snapshot flow. On read, each field comes from its current key,
 * then from a legacy override key, then from a default. Both setters write the environment id and
 * delete the legacy keys, so legacy values stop applying after either one runs. setCustomUrls also
 * forces CUSTOM and normalizes both URLs before saving them.
 */
package com.talravex.app.core.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talravex.app.core.network.DevEnvironment
import com.talravex.app.core.network.DevEnvironmentUrls
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class EnvironmentDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * environmentKey holds DevEnvironment.id.
     */
    private val environmentKey = stringPreferencesKey("dev_environment")
    private val customApiHostKey = stringPreferencesKey("custom_api_host")
    private val customWebUrlKey = stringPreferencesKey("custom_web_url")

    /**
     * These keys are read only as a fallback, and each setter removes them.
     */
    private val legacyApiOverrideKey = stringPreferencesKey("api_base_url_override")
    private val legacyWebOverrideKey = stringPreferencesKey("web_base_url_override")

    /**
     * Every field is non-null because each one falls back to a default.
     */
    data class Snapshot(
        val environment: DevEnvironment,
        val customApiHost: String,
        val customWebUrl: String,
    )

    /**
     * Emits again on every change to the "environment" DataStore.
     */
    val snapshot: Flow<Snapshot> = context.environmentDataStore.data.map { prefs ->
        val envId = prefs[environmentKey]
        val legacyApi = prefs[legacyApiOverrideKey]
        val legacyWeb = prefs[legacyWebOverrideKey]
        val environment =
            when {
                // A stored id takes priority. Without one, the environment is CUSTOM whether or
                // not legacy overrides exist.
                envId != null -> DevEnvironment.fromId(envId)
                !legacyApi.isNullOrBlank() || !legacyWeb.isNullOrBlank() -> DevEnvironment.CUSTOM
                else -> DevEnvironment.CUSTOM
            }

        // Fall back to the legacy overrides, then to the defaults.
        val customApiHost =
            prefs[customApiHostKey]
                ?: legacyApi?.let(DevEnvironmentUrls::stripApiV3)
                ?: DevEnvironmentUrls.defaultCustomApiHost

        // Example: with no current key, a legacy value "web//" gives "web", and a blank legacy
        // value gives the default.
        val customWebUrl =
            prefs[customWebUrlKey]
                ?: legacyWeb?.takeIf { it.isNotBlank() }?.trimEnd('/')
                ?: DevEnvironmentUrls.defaultCustomWeb

        Snapshot(environment = environment, customApiHost = customApiHost, customWebUrl = customWebUrl)
    }

    /**
     * The stored custom host and URL are kept, so switching back to CUSTOM restores them.
     */
    suspend fun setEnvironment(environment: DevEnvironment) {
        context.environmentDataStore.edit { prefs ->
            prefs[environmentKey] = environment.id
            prefs.remove(legacyApiOverrideKey)
            prefs.remove(legacyWebOverrideKey)
        }
    }

    /**
     * Example: webUrl " web/ " is saved as "web". Trimming first stops trailing spaces from hiding
     * the slash.
     */
    suspend fun setCustomUrls(apiHost: String, webUrl: String) {
        context.environmentDataStore.edit { prefs ->
            prefs[environmentKey] = DevEnvironment.CUSTOM.id
            // This applies the same stripApiV3 step as the legacy fallback in snapshot.
            prefs[customApiHostKey] = DevEnvironmentUrls.stripApiV3(apiHost)
            prefs[customWebUrlKey] = webUrl.trim().trimEnd('/')
            prefs.remove(legacyApiOverrideKey)
            prefs.remove(legacyWebOverrideKey)
        }
    }
}
