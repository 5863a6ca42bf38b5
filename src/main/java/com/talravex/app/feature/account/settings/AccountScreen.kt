/*
 * Renders the account screen from three AccountViewModel flows: uiState for account data and save
 * progress, plus separate themeMode and weekStartDay flows. The Scaffold shows a spinner until the
 * first overview arrives, then a scrolling column of AccountRow entries for the overview,
 * settings, navigation and help. Tapping a setting sets picker, and the when block after the
 * Scaffold draws the matching OptionsDialog, whose choice goes back to the view model. The time
 * zone row opens a searchable bottom sheet instead. Callers ask for a reload through shouldRefresh
 * and clear the request through onRefreshConsumed, and the private helpers turn stored codes into
 * labels.
 */
package com.talravex.app.feature.account.settings

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.BuildConfig
import com.talravex.app.R
import com.talravex.app.core.datastore.ThemeMode
import com.talravex.app.core.datastore.WeekStartDay
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.core.designsystem.components.OpDropdownMenu
import com.talravex.app.core.designsystem.components.OpMenuItem
import com.talravex.app.core.designsystem.components.rememberExpandedSheetState
import com.talravex.app.core.locale.AppLanguage
import com.talravex.app.core.locale.MarketingUrls
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.math.abs

/** Which of the Account pickers is open. */
private enum class AccountPicker { LANGUAGE, TIME_FORMAT, DATE_FORMAT, THEME, WEEK_START }

/**
 * The account overview (email, plan, limits, version), its settings (language, time zone, formats,
 * theme, week start) and the links to the account's other screens, help and log out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    onNavigateBack: () -> Unit,
    onNavigateToDevSettings: () -> Unit,
    onNavigateToSessions: () -> Unit,
    onNavigateToAccountTeam: () -> Unit,
    onNavigateToDeleteAccount: () -> Unit,
    onNavigateToSupportChat: () -> Unit,
    onNavigateToPaymentAccess: () -> Unit,
    onNavigateToChangeEmail: (currentEmail: String) -> Unit,
    onNavigateToChangePassword: (requiresCurrentPassword: Boolean) -> Unit,
    onNavigateToVerifyEmail: (pendingEmail: String) -> Unit,
    shouldRefresh: Boolean = false,
    onRefreshConsumed: () -> Unit = {},
    viewModel: AccountViewModel = hiltViewModel(),
) {
    // The State object itself is kept, not just its value, because the timezone sheet's item
    // content is handed this same holder.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state = uiState.value
    val themeMode by viewModel.themeMode.collectAsStateWithLifecycle()
    val weekStartDay by viewModel.weekStartDay.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The holder is a MutableState rather than a delegated var so that the timezone item content
    // can receive the same instance.
    val showTimezoneSheet = remember { mutableStateOf(false) }
    // A null picker means no dialog. Only one picker can be open at a time because they share this
    // single value.
    var picker by remember { mutableStateOf<AccountPicker?>(null) }
    var menuOpen by remember { mutableStateOf(false) }

    // A child screen (email, password, verification) asked for a reload.
    LaunchedEffect(shouldRefresh) {
        if (shouldRefresh) {
            // The effect is keyed on shouldRefresh, so it only restarts when the flag changes. The
            // caller must set the flag back to false after onRefreshConsumed, or a later true will
            // not trigger a second load.
            viewModel.load()
            onRefreshConsumed()
        }
    }

    val account = state.overview?.account
    // Elvis binds looser than orEmpty(). The account mail wins, then the user mail, and if both
    // are missing email is "" rather than null.
    val email = account?.mail ?: state.overview?.user?.mail.orEmpty()

    Scaffold(
        topBar = {
            TopAppBar(
                title = accountTitle,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = backIcon) },
                actions = {
                    Box {
                        IconButton(onClick = { menuOpen = true }, content = moreMenuIcon)
                        OpDropdownMenu(
                            expanded = menuOpen,
                            onDismissRequest = { menuOpen = false },
                            items = listOf(
                                OpMenuItem(stringResource(R.string.account_menu_change_email), Icons.Filled.Email) {
                                    // When neither the account nor the user has an address, this
                                    // passes the empty string computed above.
                                    onNavigateToChangeEmail(email)
                                },
                                // Social-only accounts have no password yet, so they set one without the current one.
                                OpMenuItem(stringResource(R.string.account_menu_change_password), Icons.Filled.Lock) {
                                    // Only an explicit false drops the current-password step. A
                                    // missing account, or a null flag, still asks for the current
                                    // password.
                                    onNavigateToChangePassword(account?.is_password_exist != false)
                                },
                            ),
                        )
                    }
                },
            )
        },
    ) { padding ->
        if (state.isLoading && state.overview == null) {
            // The spinner replaces the content only before the first overview arrives. A reload
            // with data already present keeps the rows visible.
            Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Leaving the Scaffold content here skips the column, but the picker dialogs and
            // timezone sheet below are outside the Scaffold and can still show.
            return@Scaffold
        }
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            state.error?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
            }
            // Only an explicit false with a non-blank email counts as unverified. In that case the
            // row becomes clickable and gets the trailing icon; otherwise it is plain.
            val unverified = account?.is_email_verified == false && email.isNotBlank()
            AccountRow(
                label = stringResource(R.string.common_email),
                value = email,
                onClick = if (unverified) ({ onNavigateToVerifyEmail(email) }) else null,
                trailing = if (unverified) unverifiedEmailIcon else null,
            )
            // The plan row always opens payment access, even when there is no plan and the "no
            // plan" label is shown.
            AccountRow(
                label = stringResource(R.string.account_plan_label),
                value = account?.plan_name ?: stringResource(R.string.account_no_plan),
                supporting = planStatus(account?.plan_active, account?.finish_plan),
                onClick = onNavigateToPaymentAccess,
            )
            // A missing limit shows as "—" on its own side, e.g. a publishing limit of 3 with no
            // team limit reads "3 / —".
            AccountRow(
                label = stringResource(R.string.account_limits_label),
                value = "${account?.limit_publishing_profile ?: "—"} / ${account?.limit_team_members ?: "—"}",
                supporting = stringResource(R.string.account_limits_value),
            )
            HorizontalDivider()
            // While isSavingLanguage is true, AccountRow shows a spinner in place of the language
            // label.
            AccountRow(
                label = stringResource(R.string.account_language_label),
                value = AppLanguage.labelFor(state.languageCode),
                busy = state.isSavingLanguage,
            ) { picker = AccountPicker.LANGUAGE }
            AccountRow(
                label = stringResource(R.string.account_timezone_label),
                value = timezoneLabel(state.timezoneIdentifier),
                supporting = stringResource(R.string.account_timezone_hint),
                busy = state.isSavingTimezone,
            ) { showTimezoneSheet.value = true }
            // The time and date format rows share isSavingFormat, so saving either one shows a
            // spinner on both.
            AccountRow(
                label = stringResource(R.string.account_time_format_label),
                value = timeFormatLabel(state.timeFormat),
                busy = state.isSavingFormat,
            ) { picker = AccountPicker.TIME_FORMAT }
            AccountRow(
                label = stringResource(R.string.account_date_format_label),
                value = dateFormatLabel(state.dateFormat),
                busy = state.isSavingFormat,
            ) { picker = AccountPicker.DATE_FORMAT }
            // Theme and week start come from their own flows, not uiState, and have no busy flag,
            // so these rows never show a spinner.
            AccountRow(stringResource(R.string.theme_label), themeLabel(themeMode)) { picker = AccountPicker.THEME }
            AccountRow(
                label = stringResource(R.string.account_week_start_label),
                value = weekStartLabel(weekStartDay),
                supporting = stringResource(R.string.account_week_start_hint),
            ) { picker = AccountPicker.WEEK_START }
            HorizontalDivider()
            AccountRow(stringResource(R.string.account_sessions), onClick = onNavigateToSessions)
            AccountRow(stringResource(R.string.team_title), onClick = onNavigateToAccountTeam)
            HorizontalDivider()
            Text(
                stringResource(R.string.account_help_section),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(start = 20.dp, top = 16.dp),
            )
            AccountRow(stringResource(R.string.account_faq)) {
                // The FAQ address is chosen per language code and opens in a Custom Tab rather
                // than inside the app.
                CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(MarketingUrls.faq(state.languageCode)))
            }
            // stringResource is composable, so the address is read here and captured by the click
            // lambda, which cannot call it.
            val supportEmail = stringResource(R.string.support_email)
            AccountRow(stringResource(R.string.account_contact_us), supportEmail) {
                // No mail app: nothing to open the address with.
                runCatching { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$supportEmail"))) }
            }
            AccountRow(stringResource(R.string.account_ask_question), onClick = onNavigateToSupportChat)
            HorizontalDivider()
            AccountRow(stringResource(R.string.account_delete), color = MaterialTheme.colorScheme.error, onClick = onNavigateToDeleteAccount)
            // remember keyed on viewModel keeps a single action instance across recompositions
            // while the view model stays the same.
            val logout = remember(viewModel) { AccountLogoutAction(viewModel) }
            // While a logout runs, the row gets no click handler and shows a spinner, so a second
            // tap cannot start another logout.
            AccountRow(stringResource(R.string.account_logout), busy = state.isLoggingOut, onClick = if (state.isLoggingOut) null else logout)
            AccountRow(stringResource(R.string.account_version), BuildConfig.VERSION_NAME)
            TextButton(onClick = onNavigateToDevSettings, modifier = Modifier.padding(12.dp), content = devOptionsLabel)
        }
    }

    // The dialogs are drawn after the Scaffold, so they sit above its content and appear even
    // during the first-load spinner.
    when (picker) {
        // An unknown languageCode gives a null selection from fromCode, so the dialog opens with
        // no option checked.
        AccountPicker.LANGUAGE -> OptionsDialog(
            title = stringResource(R.string.account_language_options_hint),
            options = AppLanguage.entries.map { it.code to it.nativeLabel },
            selected = AppLanguage.fromCode(state.languageCode)?.code,
            onSelect = viewModel::onLanguageSelected,
            onDismiss = { picker = null },
        )
        // Only codes 1 and 2 are offered. timeFormatLabel maps 2 to 12-hour and every other value
        // to 24-hour.
        AccountPicker.TIME_FORMAT -> OptionsDialog(
            title = stringResource(R.string.account_time_format_label),
            options = listOf(1, 2).map { it to timeFormatLabel(it) },
            selected = state.timeFormat,
            onSelect = remember(viewModel) { TimeFormatSelectedHandler(viewModel) },
            onDismiss = { picker = null },
        )
        // Codes 1 to 5 are offered. A stored value outside that range matches no option and shows
        // the format 4 label on the row.
        AccountPicker.DATE_FORMAT -> OptionsDialog(
            title = stringResource(R.string.account_date_format_label),
            options = (1..5).map { it to dateFormatLabel(it) },
            selected = state.dateFormat,
            onSelect = remember(viewModel) { DateFormatSelectedHandler(viewModel) },
            onDismiss = { picker = null },
        )
        AccountPicker.THEME -> OptionsDialog(
            title = stringResource(R.string.theme_label),
            options = ThemeMode.entries.map { it to themeLabel(it) },
            selected = themeMode,
            onSelect = remember(viewModel) { ThemeModeSelectedHandler(viewModel) },
            onDismiss = { picker = null },
        )
        AccountPicker.WEEK_START -> OptionsDialog(
            title = stringResource(R.string.account_week_start_label),
            options = WeekStartDay.entries.map { it to weekStartLabel(it) },
            selected = weekStartDay,
            onSelect = remember(viewModel) { WeekStartDaySelectedHandler(viewModel) },
            onDismiss = { picker = null },
        )
        null -> Unit
    }

    // The sheet's query and zone list are remembered inside this branch, so closing the sheet
    // drops them and the next opening starts with an empty search.
    if (showTimezoneSheet.value) {
        var query by remember { mutableStateOf("") }
        // Only region-style ids are listed: "Europe/Moscow" stays, while "UTC" (no slash) and
        // "Etc/GMT+3" are dropped. The list is sorted once per opening.
        val all = remember { ZoneId.getAvailableZoneIds().filter { '/' in it && !it.startsWith("Etc/") }.sorted() }
        // Matching runs against the full label, offset included, so "+03" or "new york" finds
        // "America/New_York". The query is trimmed, and the list is recomputed only when the query
        // changes.
        val filtered = remember(query) { all.filter { timezoneLabel(it).contains(query.trim(), ignoreCase = true) } }
        // The item content is rebuilt only when the filtered list changes, so each item index
        // refers to the current filtered list.
        val itemContent = remember(filtered) { TimezoneItemContent(filtered, viewModel, uiState, showTimezoneSheet) }
        ModalBottomSheet(onDismissRequest = { showTimezoneSheet.value = false }, sheetState = rememberExpandedSheetState()) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                placeholder = timezoneSearchPlaceholder,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            )
            LazyColumn(Modifier.fillMaxWidth()) {
                items(filtered.size, contentType = ItemsContentTypeInvoker(DefaultItemsKey, filtered)) { index ->
                    itemContent(this, index)
                }
            }
        }
    }
}

/** A timezone id with its current UTC offset, e.g. "(UTC+03:00) Europe/Moscow". */
internal fun timezoneLabel(tz: String): String {
    // The offset is taken for the current instant, so a zone with daylight saving shows its
    // present offset. An unknown id falls back to 0 and reads "(UTC+00:00)".
    val seconds = runCatching { ZoneId.of(tz).rules.getOffset(Instant.now()).totalSeconds }.getOrDefault(0)
    // The sign is taken separately, so minutes is never negative. For example, seconds = -12600
    // gives minutes 210, sign "-", hours 3 and minutes 30.
    val minutes = abs(seconds) / 60
    val sign = if (seconds < 0) "-" else "+"
    // Locale.ROOT keeps ASCII digits in the offset whatever the device locale. Underscores in the
    // id become spaces, e.g. "America/New York".
    return String.format(Locale.ROOT, "(UTC%s%02d:%02d) %s", sign, minutes / 60, minutes % 60, tz.replace('_', ' '))
}

@Composable
private fun planStatus(active: Boolean?, finishPlan: String?): String? {
    // An unknown active flag means no supporting line at all, even if finishPlan is set.
    if (active == null) return null
    val status = stringResource(if (active) R.string.account_plan_active_status else R.string.account_plan_inactive_status)
    // Only the first ten characters, the yyyy-MM-dd part of a timestamp, are parsed. If parsing
    // fails the raw string is shown, and a null finishPlan returns the bare status.
    val until = finishPlan?.let { iso ->
        runCatching { accountDateTimeFormats().formatDate(LocalDate.parse(iso.take(10))) }.getOrDefault(iso)
    } ?: return status
    // Active plans use the "active until" wording and inactive ones the plain "until". Both are
    // joined to the status with a middle dot.
    return "$status · ${stringResource(if (active) R.string.account_plan_active_until else R.string.account_plan_until)} $until"
}

/**
 * Only code 2 means 12-hour. Every other value, including 0 or an unset code, gets the 24-hour
 * label.
 */
@Composable
private fun timeFormatLabel(format: Int): String =
    stringResource(if (format == 2) R.string.account_time_format_12h else R.string.account_time_format_24h)

/**
 * Format 4 has no branch of its own: it shares the else label with any code outside 1, 2, 3 and 5.
 */
@Composable
private fun dateFormatLabel(format: Int): String = stringResource(
    when (format) {
        1 -> R.string.account_date_format_1
        2 -> R.string.account_date_format_2
        3 -> R.string.account_date_format_3
        5 -> R.string.account_date_format_5
        else -> R.string.account_date_format_4
    },
)

@Composable
private fun themeLabel(mode: ThemeMode): String = stringResource(
    when (mode) {
        ThemeMode.SYSTEM -> R.string.theme_mode_system
        ThemeMode.LIGHT -> R.string.theme_mode_light
        ThemeMode.DARK -> R.string.theme_mode_dark
    },
)

/**
 * Every day except SUNDAY gets the Monday label.
 */
@Composable
private fun weekStartLabel(day: WeekStartDay): String = stringResource(
    if (day == WeekStartDay.SUNDAY) R.string.account_week_start_sunday else R.string.account_week_start_monday,
)

/** One row: label and optional supporting text on the left, the value (or a spinner) on the right. */
@Composable
private fun AccountRow(
    label: String,
    value: String? = null,
    supporting: String? = null,
    busy: Boolean = false,
    color: Color = MaterialTheme.colorScheme.onSurface,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The row is clickable only when onClick is non-null. Otherwise the row is display-only and
    // gives no click feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label column all the spare width, pushing the value, spinner and
        // trailing content to the end.
        Column(Modifier.weight(1f)) {
            Text(label, style = MaterialTheme.typography.bodyLarge, color = color)
            supporting?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        // busy takes priority: the value is hidden while the spinner shows, and it returns once
        // busy is false.
        if (busy) {
            CircularProgressIndicator(Modifier.padding(start = 8.dp).padding(2.dp), strokeWidth = 2.dp)
        } else if (value != null) {
            Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Trailing content is drawn after the value or spinner, not in place of them.
        trailing?.let { Box(Modifier.padding(start = 8.dp)) { it() } }
    }
}

/** A single-choice list; picking an option selects it and closes the dialog. */
@Composable
private fun <T> OptionsDialog(
    title: String,
    options: List<Pair<T, String>>,
    selected: T?,
    onSelect: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                // Selection is tested with ==, so the options must be values with equality, such
                // as Ints, Strings or enum entries. A selected value absent from the list leaves
                // every radio unchecked.
                options.forEach { (option, label) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected = option == selected, role = Role.RadioButton) {
                                // The dialog is dismissed first and the option is passed on
                                // afterwards. Both happen in the same click, so even re-picking
                                // the current option closes the dialog and still calls onSelect.
                                onDismiss()
                                onSelect(option)
                            }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null onClick makes the radio button display-only, so the row's
                        // selectable handles the tap and accessibility sees one radio item.
                        RadioButton(selected = option == selected, onClick = null)
                        Text(label, modifier = Modifier.padding(start = 12.dp))
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
    )
}
