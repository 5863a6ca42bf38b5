/*
 * Provides the single Preferences DataStore, file "environment", that EnvironmentDataStore reads
 * and writes.
 */
@file:JvmName("EnvironmentDataStoreKt")

package com.talravex.app.core.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.environmentDataStore by preferencesDataStore(name = "environment")
