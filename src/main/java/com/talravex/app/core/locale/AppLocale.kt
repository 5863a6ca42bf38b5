/*
 * Reads and sets the app-wide language through AppCompatDelegate, falling back to the device
 * language when no app locale is set.
 */
package com.talravex.app.core.locale

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object AppLocale {
    fun currentLanguageCode(): String {
        val tag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        if (tag.isNotBlank()) {
            // Keeps only the primary language of the first tag: "pt-BR,en" gives "pt".
            return tag.substringBefore(',').substringBefore('-')
        }
        val deviceCode = Locale.getDefault().language
        return deviceCode.ifBlank { AppLanguage.EN.code }
    }

    fun setLanguage(code: String) {
        val normalized = code.lowercase(Locale.ROOT)
        // Skips only when an explicit app locale already matches; with an empty list, a matching
        // device language is still pinned.
        if (currentLanguageCode().equals(normalized, ignoreCase = true) &&
            !AppCompatDelegate.getApplicationLocales().isEmpty
        ) {
            return
        }
        val locales = LocaleListCompat.forLanguageTags(normalized)
        // Off the main thread, the change is posted to the main looper, so it applies after this
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppCompatDelegate.setApplicationLocales(locales)
        } else {
            Handler(Looper.getMainLooper()).post {
                AppCompatDelegate.setApplicationLocales(locales)
            }
        }
    }
}
