/*
 * Decides whether to offer an app update by fetching server metadata and comparing it with the
 * installed version. checkForUpdate enforces a 12-hour cool-down stored in SettingsDataStore, then
 * passes the payload to evaluate. evaluate returns null unless the installed version is older, and
 * it hides a soft update the user dismissed through dismissSoftUpdate. A forced update ignores any
 * dismissal.
 */
package com.talravex.app.feature.update.data

import android.content.Context
import com.talravex.app.BuildConfig
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.update.SemVer
import com.talravex.app.feature.update.data.dto.AndroidUpdateDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class AppUpdateRepository @Inject constructor(
    private val api: AppUpdateApi,
    private val json: Json,
    private val settingsDataStore: SettingsDataStore,
    @ApplicationContext private val context: Context,
) {
    /**
     * @param force true ignores the cool-down.
     * @param preview true ignores the cool-down, the installed-version check and a dismissed version.
     */
    suspend fun checkForUpdate(force: Boolean = false, preview: Boolean = false): AppUpdateOffer? {
        val now = System.currentTimeMillis()
        val last = settingsDataStore.getAndroidUpdateLastCheckMs() ?: 0L
        // The last > 0 check means a missing timestamp never blocks the first check; if the last
        // check was 3 hours ago, the method returns null without a network call.
        if (!force && !preview && last > 0 && now - last < POLL_INTERVAL_MS) return null
        val result = safeApiCall(json, context) { api.getAndroidUpdate() }
        when (result) {
            is ApiResult.Failure -> return null
            is ApiResult.Success -> {
                // The time is recorded only on success, so a failed request is retried on the next
                // call.
                settingsDataStore.setAndroidUpdateLastCheckMs(now)
                val dto = result.data.data
                return evaluate(dto, preview)
            }
        }
    }

    private suspend fun evaluate(dto: AndroidUpdateDto, preview: Boolean): AppUpdateOffer? {
        val apk = dto.apk_url?.trim().orEmpty()
        val latest = dto.latest_version_name?.trim().orEmpty()
        // A blank URL or version name yields no offer.
        if (apk.isEmpty() || latest.isEmpty()) return null
        val installed = BuildConfig.VERSION_NAME
        if (!preview) {
            if (!SemVer.isOlder(installed, latest)) return null
        }
        val minSupported = dto.min_supported_version_name?.trim().orEmpty()
        // The update is forced if the server flags it or the installed version is below the
        // minimum supported version.
        val forced = dto.force_update ||
            (minSupported.isNotEmpty() && SemVer.isOlder(installed, minSupported))
        if (!preview && !forced) {
            val dismissed = settingsDataStore.getAndroidUpdateDismissedVersionName().orEmpty()
            // A dismissal hides only versions up to the dismissed one: if 2.0.0 was dismissed and
            // 2.1.0 is the latest, compare is below 0 and the offer appears again.
            if (dismissed.isNotEmpty() && SemVer.compare(dismissed, latest) >= 0) return null
        }
        val notes = dto.release_notes?.trim()?.takeIf { it.isNotEmpty() }
        return AppUpdateOffer(
            latestVersionName = latest,
            apkUrl = apk,
            forceUpdate = forced,
            releaseNotes = notes,
        )
    }

    /**
     * This stored name is the one evaluate compares against the latest version.
     */
    suspend fun dismissSoftUpdate(versionName: String) {
        settingsDataStore.setAndroidUpdateDismissedVersionName(versionName)
    }

    companion object {
        const val POLL_INTERVAL_MS = 12L * 60L * 60L * 1000L
    }
}
