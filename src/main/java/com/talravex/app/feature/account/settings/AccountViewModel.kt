/*
 * Holds the account settings screen state, combining an account overview fetched from the server
 * with preferences stored locally. Theme and week start go straight to and from the settings store
 * and are exposed as eagerly shared flows. Language, timezone and the two format fields live in
 * one mutable UI state, which each handler copies and replaces. Construction seeds the formats
 * from local storage in a coroutine, then calls load. Each save handler sends one field to the
 * server and then merges the response into the cached overview.
 */
package com.talravex.app.feature.account.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.datastore.ThemeMode
import com.talravex.app.core.datastore.WeekStartDay
import com.talravex.app.core.locale.AppLocale
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.account.data.AccountRepository
import com.talravex.app.feature.account.data.dto.AccountDto
import com.talravex.app.feature.account.data.dto.AccountOverviewDto
import com.talravex.app.feature.account.data.dto.UserDto
import com.talravex.app.feature.auth.data.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies the two repositories and the settings store, and the instance lives as long as its
 * ViewModel owner.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val authRepository: AuthRepository,
    private val settingsDataStore: SettingsDataStore,
) : ViewModel() {
    /**
     * Every update replaces the whole value with a copy, so collectors always see a complete
     * snapshot.
     */
    private val _uiState = MutableStateFlow(AccountUiState())
    val uiState: StateFlow<AccountUiState> = _uiState.asStateFlow()

    /**
     * Eagerly starts collecting when the ViewModel is created, so LIGHT is only shown until the
     * store's first emission arrives.
     */
    val themeMode: StateFlow<ThemeMode> = settingsDataStore.themeMode
        .stateIn(viewModelScope, SharingStarted.Eagerly, ThemeMode.LIGHT)

    val weekStartDay: StateFlow<WeekStartDay> = settingsDataStore.weekStartDay
        .stateIn(viewModelScope, SharingStarted.Eagerly, WeekStartDay.MONDAY)

    init {
        // Seed the format fields from locally stored preferences.
        viewModelScope.launch {
            // first() takes a single snapshot rather than following later changes, and a null
            // means nothing is stored, so the AccountUiState default stays.
            val timeFormat = settingsDataStore.timeFormat.first() ?: _uiState.value.timeFormat
            val dateFormat = settingsDataStore.dateFormat.first() ?: _uiState.value.dateFormat
            _uiState.value = _uiState.value.copy(timeFormat = timeFormat, dateFormat = dateFormat)
        }
        // The seeding coroutine and load both write the same state independently, and the order in
        // which they finish is not fixed.
        load()
    }

    fun onThemeModeSelected(mode: ThemeMode) {
        viewModelScope.launch {
            settingsDataStore.setThemeMode(mode)
        }
    }

    fun onWeekStartDaySelected(day: WeekStartDay) {
        viewModelScope.launch {
            settingsDataStore.setWeekStartDay(day)
        }
    }

    /**
     * Clearing error before the request means a retry hides the previous failure message while it
     * loads.
     */
    fun load() {
        _uiState.value = _uiState.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            when (val result = accountRepository.getAccount()) {
                is ApiResult.Success -> {
                    // Precedence is user, then account, then the current app locale; for example,
                    // a null user language with account "de" gives "de".
                    val lang = result.data.user?.language
                        ?: result.data.account?.language
                        ?: AppLocale.currentLanguageCode()
                    // The locale is applied on every successful load, even when the code has not
                    // changed.
                    AppLocale.setLanguage(lang)
                    // When neither user nor account carries a timezone, the identifier already in
                    // state is kept.
                    val tz = result.data.user?.timezone ?: result.data.account?.timezone
                    // Formats are read only from the account; a missing one keeps the locally
                    // seeded value.
                    val timeFormat = result.data.account?.time_format ?: _uiState.value.timeFormat
                    val dateFormat = result.data.account?.date_format ?: _uiState.value.dateFormat
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        overview = result.data,
                        languageCode = lang,
                        timezoneIdentifier = tz ?: _uiState.value.timezoneIdentifier,
                        timeFormat = timeFormat,
                        dateFormat = dateFormat,
                    )
                }

                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(isLoading = false, error = result.error.message)
            }
        }
    }

    fun onLanguageSelected(code: String) {
        // The comparison ignores case, so choosing "EN" while "en" is current sends no request.
        if (code.equals(_uiState.value.languageCode, ignoreCase = true)) return
        // Unlike the format handlers, languageCode stays unchanged until the server confirms, so a
        // failure needs no rollback.
        _uiState.value = _uiState.value.copy(isSavingLanguage = true, error = null)
        viewModelScope.launch {
            when (val result = accountRepository.updateSettings(language = code)) {
                is ApiResult.Success -> {
                    AppLocale.setLanguage(code)
                    val current = _uiState.value.overview
                    // A null overview stays null; otherwise both user and account get the new code
                    // locally, because the response body is not read here.
                    val updated = current?.copy(
                        user = current.user?.copy(language = code),
                        account = current.account?.copy(language = code),
                    )
                    _uiState.value = _uiState.value.copy(
                        isSavingLanguage = false,
                        languageCode = code,
                        overview = updated,
                    )
                }

                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(
                        isSavingLanguage = false,
                        error = result.error.message,
                    )
            }
        }
    }

    fun onTimezoneSelected(identifier: String) {
        if (identifier == _uiState.value.timezoneIdentifier) return
        // The snapshot is taken before launching; the shown identifier only changes on success, so
        // on failure this restores the value held at selection time.
        val rollback = _uiState.value.timezoneIdentifier
        _uiState.value = _uiState.value.copy(isSavingTimezone = true, error = null)
        viewModelScope.launch {
            when (val result = accountRepository.updateSettings(timezone = identifier)) {
                is ApiResult.Success -> {
                    val current = _uiState.value.overview
                    // The timezone returned by the server takes precedence, and the requested
                    // identifier is used only if the response has none.
                    val savedTz = result.data.timezone ?: identifier
                    // The account is replaced wholesale by the response, while only the user's
                    // timezone is patched.
                    val updated = current?.copy(
                        user = current.user?.copy(timezone = savedTz),
                        account = result.data,
                    )
                    _uiState.value = _uiState.value.copy(
                        isSavingTimezone = false,
                        timezoneIdentifier = savedTz,
                        overview = updated,
                    )
                }

                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(
                        isSavingTimezone = false,
                        timezoneIdentifier = rollback,
                        error = result.error.message,
                    )
            }
        }
    }

    fun onTimeFormatSelected(format: Int) {
        if (format == _uiState.value.timeFormat) return
        val rollback = _uiState.value.timeFormat
        // The change is applied optimistically: switching from 1 to 2 shows 2 at once, and a
        // failure puts 1 back.
        _uiState.value = _uiState.value.copy(isSavingFormat = true, timeFormat = format, error = null)
        viewModelScope.launch {
            when (val result = accountRepository.updateSettings(timeFormat = format)) {
                is ApiResult.Success -> {
                    // The value stored by the server wins over the requested one when the response
                    // includes it.
                    val savedFormat = result.data.time_format ?: format
                    val current = _uiState.value.overview
                    _uiState.value = _uiState.value.copy(
                        isSavingFormat = false,
                        timeFormat = savedFormat,
                        overview = current?.copy(account = result.data),
                    )
                }

                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(
                        isSavingFormat = false,
                        timeFormat = rollback,
                        error = result.error.message,
                    )
            }
        }
    }

    fun onDateFormatSelected(format: Int) {
        if (format == _uiState.value.dateFormat) return
        val rollback = _uiState.value.dateFormat
        // Date and time saves share isSavingFormat, so with both in flight the first to finish
        // clears the flag.
        _uiState.value = _uiState.value.copy(isSavingFormat = true, dateFormat = format, error = null)
        viewModelScope.launch {
            when (val result = accountRepository.updateSettings(dateFormat = format)) {
                is ApiResult.Success -> {
                    val savedFormat = result.data.date_format ?: format
                    val current = _uiState.value.overview
                    _uiState.value = _uiState.value.copy(
                        isSavingFormat = false,
                        dateFormat = savedFormat,
                        overview = current?.copy(account = result.data),
                    )
                }

                is ApiResult.Failure ->
                    _uiState.value = _uiState.value.copy(
                        isSavingFormat = false,
                        dateFormat = rollback,
                        error = result.error.message,
                    )
            }
        }
    }

    fun logout() {
        // isLoggingOut is set before the call and is not reset in this class, whatever logout
        // returns.
        _uiState.value = _uiState.value.copy(isLoggingOut = true)
        viewModelScope.launch {
            authRepository.logout()
        }
    }
}
