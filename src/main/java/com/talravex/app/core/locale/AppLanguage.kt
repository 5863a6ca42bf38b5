/*
 * Maps each supported language code to its native display name, with case-insensitive lookup by
 * code.
 */
package com.talravex.app.core.locale

enum class AppLanguage(val code: String, val nativeLabel: String) {
    EN("en", "English"),
    ES("es", "Español"),
    FR("fr", "Français"),
    DE("de", "Deutsch"),
    PT("pt", "Português"),
    IT("it", "Italiano"),
    RU("ru", "Русский");

    companion object {
        fun fromCode(code: String?): AppLanguage? =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) }

        /**
         * An unknown code is shown as the raw code itself; a null or blank code falls back to the
         * English label.
         */
        fun labelFor(code: String?): String =
            fromCode(code)?.nativeLabel ?: code.orEmpty().ifBlank { EN.nativeLabel }
    }
}
