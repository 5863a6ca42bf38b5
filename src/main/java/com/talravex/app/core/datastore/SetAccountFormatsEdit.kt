/*
 * Preference edit that stores account time and date formats; a null argument leaves that key
 * unchanged.
 */
package com.talravex.app.core.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAccountFormatsEdit(val timeFormat: Int?, val store: SettingsDataStore, val dateFormat: Int?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Values are clamped: a time of 9 stores 2, a date of 0 stores 1.
        timeFormat?.let { preferences[store.timeFormatKey] = it.coerceIn(1, 2) }
        dateFormat?.let { preferences[store.dateFormatKey] = it.coerceIn(1, 5) }
    }
}
