/*
 * Backs TokenStore with one preferences DataStore file, secure_tokens, reached through this
 * Context extension for every read and edit.
 */
@file:JvmName("TokenStoreKt")

package com.talravex.app.core.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.secureTokenDataStore: DataStore<Preferences> by preferencesDataStore(name = "secure_tokens")
