/*
 * Declares one Preferences DataStore named settings, reachable only from this file as an extension
 * on Context.
 */
@file:JvmName("SettingsDataStoreKt")

package com.talravex.app.core.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
