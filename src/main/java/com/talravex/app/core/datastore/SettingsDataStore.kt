/*
 * Keeps app-wide user settings and a few bookkeeping values in one Preferences DataStore file
 * named "app_settings", reached through a Context extension delegate. Each enum setting is stored
 * as its constant name and exposed as a Flow that falls back to a fixed default when the key is
 * missing or holds a name the enum does not have. Each setter commits one edit transaction. The
 * suspend getters read only the current snapshot through first(), while the Flow properties keep
 * emitting as the file changes. The device id is generated on first request and reused afterwards.
 */
package com.talravex.app.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Declared at top level so every caller shares the single instance the delegate holds. DataStore
 * does not allow two active instances on the same file.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_settings"
)

@Singleton
class SettingsDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    // The key strings are the names stored on disk. Changing one orphans the value already saved
    // under the old name, and the Flows then fall back to their defaults.
    internal val themeModeKey = stringPreferencesKey("theme_mode")
    internal val deviceIdKey = stringPreferencesKey("push_device_id")
    internal val postsViewModeKey = stringPreferencesKey("posts_view_mode")
    internal val weekStartDayKey = stringPreferencesKey("week_start_day")
    internal val calendarScopeKey = stringPreferencesKey("calendar_scope")
    internal val dateTimePickerModeKey = stringPreferencesKey("date_time_picker_mode")
    internal val timeFormatKey = intPreferencesKey("account_time_format")
    internal val dateFormatKey = intPreferencesKey("account_date_format")
    internal val postsFilterKey = stringPreferencesKey("posts_filter")
    // The timestamp is kept as text rather than as a long key. getAndroidUpdateLastCheckMs parses
    // it back.
    internal val androidUpdateLastCheckKey = stringPreferencesKey("android_update_last_check_ms")
    internal val androidUpdateDismissedVersionNameKey = stringPreferencesKey("android_update_dismissed_version_name")
    internal val trialBannerDismissedAtKey = longPreferencesKey("trial_banner_dismissed_at_ms")
    internal val trialBannerDismissedAccountIdKey = longPreferencesKey("trial_banner_dismissed_account_id")

    // For example, a stored "DARK" becomes ThemeMode.DARK if that constant exists. A name the enum
    // lacks makes valueOf throw, and runCatching turns that into SYSTEM instead of failing the
    // Flow.
    val themeMode: Flow<ThemeMode> = context.settingsDataStore.data.map { prefs ->
        prefs[themeModeKey]?.let { name ->
            runCatching { ThemeMode.valueOf(name) }.getOrDefault(ThemeMode.SYSTEM)
        } ?: ThemeMode.SYSTEM
    }

    val postsViewMode: Flow<PostsViewPreference> = context.settingsDataStore.data.map { prefs ->
        prefs[postsViewModeKey]?.let { name ->
            runCatching { PostsViewPreference.valueOf(name) }.getOrDefault(PostsViewPreference.LIST)
        } ?: PostsViewPreference.LIST
    }

    val weekStartDay: Flow<WeekStartDay> = context.settingsDataStore.data.map { prefs ->
        prefs[weekStartDayKey]?.let { name ->
            runCatching { WeekStartDay.valueOf(name) }.getOrDefault(WeekStartDay.MONDAY)
        } ?: WeekStartDay.MONDAY
    }

    val calendarScope: Flow<CalendarScopePreference> = context.settingsDataStore.data.map { prefs ->
        prefs[calendarScopeKey]?.let { name ->
            runCatching { CalendarScopePreference.valueOf(name) }.getOrDefault(CalendarScopePreference.MONTH)
        } ?: CalendarScopePreference.MONTH
    }

    val dateTimePickerMode: Flow<DateTimePickerMode> = context.settingsDataStore.data.map { prefs ->
        prefs[dateTimePickerModeKey]?.let { name ->
            runCatching { DateTimePickerMode.valueOf(name) }.getOrDefault(DateTimePickerMode.WHEEL)
        } ?: DateTimePickerMode.WHEEL
    }

    // The raw string is passed through unchanged, and decoding is left to callers. It is null
    // until setPostsFilterEncoded has run.
    val postsFilterEncoded: Flow<String?> = context.settingsDataStore.data.map { prefs ->
        prefs[postsFilterKey]
    }

    suspend fun setThemeMode(mode: ThemeMode) {
        context.settingsDataStore.edit { prefs ->
            prefs[themeModeKey] = mode.name
        }
    }

    suspend fun setPostsViewMode(mode: PostsViewPreference) {
        context.settingsDataStore.edit { prefs ->
            prefs[postsViewModeKey] = mode.name
        }
    }

    suspend fun setWeekStartDay(day: WeekStartDay) {
        context.settingsDataStore.edit { prefs ->
            prefs[weekStartDayKey] = day.name
        }
    }

    suspend fun setCalendarScope(scope: CalendarScopePreference) {
        context.settingsDataStore.edit { prefs ->
            prefs[calendarScopeKey] = scope.name
        }
    }

    suspend fun setDateTimePickerMode(mode: DateTimePickerMode) {
        context.settingsDataStore.edit { prefs ->
            prefs[dateTimePickerModeKey] = mode.name
        }
    }

    suspend fun setPostsFilterEncoded(encoded: String) {
        context.settingsDataStore.edit { prefs ->
            prefs[postsFilterKey] = encoded
        }
    }

    // Both Flows emit null until setAccountFormats has stored a value for that key.
    val timeFormat: Flow<Int?> = context.settingsDataStore.data.map { prefs -> prefs[timeFormatKey] }
    val dateFormat: Flow<Int?> = context.settingsDataStore.data.map { prefs -> prefs[dateFormatKey] }

    /** Convenience derived from timeFormat: true = 24h, false = 12h, null when the format is unknown. */
    val is24HourTime: Flow<Boolean?> = timeFormat.map { fmt ->
        when (fmt) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    // A null argument leaves the stored value as it is rather than clearing it. For example, (2,
    // null) rewrites only the time format, and the date format keeps its earlier value.
    suspend fun setAccountFormats(timeFormat: Int?, dateFormat: Int?) {
        context.settingsDataStore.edit { prefs ->
            timeFormat?.let { prefs[timeFormatKey] = it }
            dateFormat?.let { prefs[dateFormatKey] = it }
        }
    }

    // Reads one snapshot and returns the stored id if there is one. Otherwise it creates a random
    // UUID string, saves it under deviceIdKey and returns it, so later calls get the same id back.
    suspend fun getOrCreateDeviceId(): String {
        val existing = context.settingsDataStore.data.map { prefs -> prefs[deviceIdKey] }.first()
        if (existing != null) return existing

        val generated = UUID.randomUUID().toString()
        context.settingsDataStore.edit { prefs ->
            prefs[deviceIdKey] = generated
        }
        return generated
    }

    // Returns null when the key was never written or when its text does not parse as a Long.
    suspend fun getAndroidUpdateLastCheckMs(): Long? {
        return context.settingsDataStore.data
            .map { prefs -> prefs[androidUpdateLastCheckKey]?.toLongOrNull() }
            .first()
    }

    // Stored through toString so the getter's toLongOrNull gets back the same number.
    suspend fun setAndroidUpdateLastCheckMs(epochMs: Long) {
        context.settingsDataStore.edit { prefs ->
            prefs[androidUpdateLastCheckKey] = epochMs.toString()
        }
    }

    suspend fun getAndroidUpdateDismissedVersionName(): String? {
        return context.settingsDataStore.data
            .map { prefs -> prefs[androidUpdateDismissedVersionNameKey] }
            .first()
    }

    suspend fun setAndroidUpdateDismissedVersionName(versionName: String) {
        context.settingsDataStore.edit { prefs ->
            prefs[androidUpdateDismissedVersionNameKey] = versionName
        }
    }

    // Null until setTrialBannerDismissed has stored a dismissal.
    suspend fun getTrialBannerDismissedAtMs(): Long? {
        return context.settingsDataStore.data
            .map { prefs -> prefs[trialBannerDismissedAtKey] }
            .first()
    }

    suspend fun getTrialBannerDismissedAccountId(): Long? {
        return context.settingsDataStore.data
            .map { prefs -> prefs[trialBannerDismissedAccountIdKey] }
            .first()
    }

    // Both keys are written in one edit, so the account id and its timestamp are committed
    // together.
    suspend fun setTrialBannerDismissed(accountId: Long, atMs: Long) {
        context.settingsDataStore.edit { prefs ->
            prefs[trialBannerDismissedAccountIdKey] = accountId
            prefs[trialBannerDismissedAtKey] = atMs
        }
    }
}
