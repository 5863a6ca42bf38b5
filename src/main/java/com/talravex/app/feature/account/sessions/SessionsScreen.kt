/*
 * Lists the account's sessions from SessionsViewModel and offers one button that signs out the
 * others. A spinner replaces the list only while a load runs with no sessions held yet; after that
 * the list stays visible during reloads. Each row shows the device name, a label for the current
 * device and when the session was last active, converted to the device's time zone when the stored
 * time carries an offset. Fixed parts of the top bar and the button come from cached lambdas in
 * ComposableSingletonsSessionsScreen.
 */
package com.talravex.app.feature.account.sessions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.feature.auth.data.dto.SessionDto
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/** The account's sessions, this device marked, and a button that signs out all the others. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionsScreen(
    onNavigateBack: () -> Unit,
    viewModel: SessionsViewModel = hiltViewModel(),
) {
    // Collected only while the screen is at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsSessionsScreen.appBarTitle,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = ComposableSingletonsSessionsScreen.backIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Errors from loading and from signing out share this line above the list.
            state.errorMessage?.let {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
            }
            // Example: the reload after signing out others keeps the old rows on screen, because
            // sessions is not empty.
            if (state.isLoading && state.sessions.isEmpty()) {
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                LazyColumn(Modifier.weight(1f)) {
                    // Keying by id lets rows keep their identity across reloads; LazyColumn throws
                    // if two sessions share an id.
                    items(state.sessions, key = { it.id }) { session ->
                        SessionRow(session)
                        HorizontalDivider()
                    }
                }
            }
            // Disabled while a sign-out runs and whenever no session other than this one exists,
            // including when the list is empty.
            Button(
                onClick = viewModel::signOutOthers,
                enabled = !state.isSigningOutOthers && state.sessions.any { !it.is_current },
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                content = ComposableSingletonsSessionsScreen.signOutOthersLabel,
            )
        }
    }
}

@Composable
private fun SessionRow(session: SessionDto) {
    val formats = accountDateTimeFormats()
    // last_used_at wins, and created_at is used only when it is null; if neither parse succeeds
    // the raw string is shown, so a bad timestamp never breaks the row.
    val lastActive = session.last_used_at ?: session.created_at
    // An ISO time with offset is shown in the device zone; a plain "yyyy-MM-dd HH:mm" as given.
    val shown = runCatching { OffsetDateTime.parse(lastActive).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(lastActive.replace(' ', 'T')) }
        .map { formats.formatDateTime(it) }
        .getOrDefault(lastActive)
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(session.device_name, style = MaterialTheme.typography.bodyLarge)
        if (session.is_current) {
            Text(stringResource(R.string.sessions_current_device), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
        }
        Text(
            "${stringResource(R.string.sessions_last_active)}: $shown",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
