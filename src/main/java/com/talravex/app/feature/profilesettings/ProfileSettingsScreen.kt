/*
 * Renders one profile's settings from the view model's uiState. The screen shows a header with the
 * avatar and label, then a push-notification toggle with an optional error line, then four link
 * rows. State flows one way: the screen reads s, and its only write back is
 * setNotificationsEnabled from the toggle row. Every other interaction calls a caller-supplied
 * navigation lambda. SettingsLinkRow is internal, and the project settings screen uses it too.
 */
package com.talravex.app.feature.profilesettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle
import com.talravex.app.core.designsystem.components.ProfileAvatar
import com.talravex.app.core.designsystem.opChrome

/** One profile's settings: its push toggle, then the links to its hashtags, planner, team and approval. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileSettingsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToHashtags: () -> Unit,
    onNavigateToPlannerSettings: () -> Unit,
    onNavigateToTeam: () -> Unit,
    onNavigateToApprovalSettings: () -> Unit,
    viewModel: ProfileSettingsViewModel = hiltViewModel(),
) {
    // The flow is collected only while the lifecycle is at least STARTED. Each emission recomposes
    // the screen, and s is a delegate, so every read below sees the latest state.
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    // The content Column applies the Scaffold padding before fillMaxSize and verticalScroll. This
    // starts the rows below the top bar and lets the whole page scroll when the rows outgrow the
    // screen.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { OpAppBarTitle(s.profileLabel) },
                navigationIcon = { IconButton(onClick = onNavigateBack, content = backIconLambda) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()),
        ) {
            // The header repeats the profile label shown in the app bar, next to the avatar.
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The avatar gets both the picture and the platform, and the caller passes no size
                // or fallback.
                ProfileAvatar(picture = s.profilePicture, platform = s.platform)
                Text(s.profileLabel, style = MaterialTheme.typography.titleMedium)
            }
            // The whole row is the toggle, so tapping its label flips it too. It stays disabled
            // until the own manager entry has loaded.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = s.notificationsEnabled,
                        enabled = !s.notificationsLoading,
                        role = Role.Switch,
                        onValueChange = viewModel::setNotificationsEnabled,
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all the width the Switch does not take, which pins
                // the Switch to the row's end.
                Text(
                    stringResource(R.string.notifications_notify_toggle_title),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // onCheckedChange = null makes the Switch display-only, so the row's toggleable is
                // the single click target and the single Role.Switch accessibility node. Its
                // enabled flag must follow the row's, or the Switch would look active while taps
                // are ignored.
                Switch(checked = s.notificationsEnabled, onCheckedChange = null, enabled = !s.notificationsLoading)
            }
            // The error line exists only while notificationsError is non-null; a null value
            // removes it from the layout.
            s.notificationsError?.let {
                Text(
                    it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The divider separates the toggle section from the navigation links.
            HorizontalDivider(modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.opChrome.divider)
            // Each link row only invokes its callback, so the caller decides where the hashtags,
            // planner, team and approval rows lead; this screen holds no navigation state.
            SettingsLinkRow(stringResource(R.string.profile_settings_hashtags), onNavigateToHashtags)
            SettingsLinkRow(stringResource(R.string.profile_settings_planner), onNavigateToPlannerSettings)
            SettingsLinkRow(stringResource(R.string.profile_settings_team), onNavigateToTeam)
            SettingsLinkRow(stringResource(R.string.profile_settings_approval), onNavigateToApprovalSettings)
        }
    }
}

/** A full-width row with a label and a chevron that opens another settings screen. */
@Composable
internal fun SettingsLinkRow(label: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp margins are part of the tap target and the
    // ripple. Swapping the two would shrink the target to the text and icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the leftover width, which keeps the chevron at the end. The chevron has
        // no contentDescription because the label already names the row.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.opChrome.chevron,
        )
    }
}
