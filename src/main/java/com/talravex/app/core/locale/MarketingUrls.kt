/*
 * Builds localized marketing page URLs, defaulting to the current app language.
 */
package com.talravex.app.core.locale

object MarketingUrls {
    private const val HOST = "https://marketing.example"

    fun termsOfUse(languageCode: String = AppLocale.currentLanguageCode()): String =
        page("terms_of_use", languageCode)

    fun privacyPolicy(languageCode: String = AppLocale.currentLanguageCode()): String =
        page("privacy_policy", languageCode)

    fun licenseAgreement(languageCode: String = AppLocale.currentLanguageCode()): String =
        page("license_agreement", languageCode)

    fun faq(languageCode: String = AppLocale.currentLanguageCode()): String =
        page("faq", languageCode)

    private fun page(path: String, languageCode: String): String {
        // An unsupported code becomes "en", so "ja" yields the English page.
        val lang = AppLanguage.fromCode(languageCode)?.code ?: "en"
        // English pages have no language segment: "de" gives HOST/de/faq, and "en" gives HOST/faq.
        return if (lang == "en") "$HOST/$path" else "$HOST/$lang/$path"
    }
}
