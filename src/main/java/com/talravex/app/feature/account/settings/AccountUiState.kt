/*
 * Holds an immutable snapshot of the account settings screen: loading, error and per-setting
 * saving flags, the fetched overview, and the chosen language, timezone, time format and date
 * format.
 */
package com.talravex.app.feature.account.settings

import com.talravex.app.core.locale.AppLocale
import com.talravex.app.feature.account.data.dto.AccountOverviewDto
import java.util.TimeZone

/**
 * Default arguments are evaluated each time an instance is built without them, so language and
 * timezone reflect the device at that moment.
 */
data class AccountUiState(
    val isLoading: Boolean = true,
    val overview: AccountOverviewDto? = null,
    val error: String? = null,
    val isLoggingOut: Boolean = false,
    val isSavingLanguage: Boolean = false,
    val isSavingFormat: Boolean = false,
    val isSavingTimezone: Boolean = false,
    val languageCode: String = AppLocale.currentLanguageCode(),
    val timezoneIdentifier: String = TimeZone.getDefault().id,
    val timeFormat: Int = 1,
    val dateFormat: Int = 4,
)
