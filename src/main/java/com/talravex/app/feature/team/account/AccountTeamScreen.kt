/*
 * Lists every member of the account's team from AccountTeamViewModel's uiState and lets the user
 * remove one after confirmation. Two pieces of local UI state drive the dialogs.
 * memberPendingRemoval holds the member awaiting a removal confirmation, and showInviteHint shows
 * a dialog saying where invites are made. The body shows a spinner, an empty state or a lazy list
 * of cards, depending on loading and on whether the list is empty. TeamMemberCard renders one
 * member's name, status and per-profile roles, and the singletons object supplies the static
 * pieces such as the title and icons.
 */
package com.talravex.app.feature.team.account

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.ConfirmDialog
import com.talravex.app.core.designsystem.components.OpEmptyState
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.feature.team.data.dto.TeamMemberDto

// Every capture-free composable piece of this screen is one of the hand-kept singletons.
private typealias AccountTeamSingletons = ComposableSingletonsAccountTeamScreen

/** Everyone on the account's team, across its profiles; a member can be removed from the whole team. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountTeamScreen(
    onNavigateBack: () -> Unit,
    viewModel: AccountTeamViewModel = hiltViewModel(),
) {
    // The flow is collected only while the lifecycle is at least STARTED, and each new state
    // recomposes the list.
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    // This is kept as a State object rather than a delegate so it can be handed to
    // MemberItemContent, which can then set the member to confirm.
    val memberPendingRemoval = remember { mutableStateOf<TeamMemberDto?>(null) }
    var showInviteHint by remember { mutableStateOf(false) }
    // The border colour is read once here and passed to every card.
    val cardBorder = MaterialTheme.opChrome.formBorder

    // The confirm dialog shows while a member is pending. Confirming clears the state before
    // calling removeFromTeam, so the dialog closes at once, and the removal uses the member's
    // account_id for the whole team.
    memberPendingRemoval.value?.let { member ->
        ConfirmDialog(
            title = stringResource(R.string.account_team_remove_title),
            message = stringResource(R.string.account_team_remove_message),
            onConfirm = {
                memberPendingRemoval.value = null
                viewModel.removeFromTeam(member.account_id)
            },
            onDismiss = { memberPendingRemoval.value = null },
            destructive = true,
        )
    }
    // Members are invited from a profile's or a project's team; this only says so.
    if (showInviteHint) {
        // Tapping outside and tapping OK both clear the flag; the hint dialog triggers no other
        // action.
        AlertDialog(
            onDismissRequest = { showInviteHint = false },
            text = AccountTeamSingletons.inviteHintText,
            confirmButton = { TextButton(onClick = { showInviteHint = false }, content = AccountTeamSingletons.inviteHintOkButtonLabel) },
        )
    }

    // The floating button only opens the invite hint and never starts an invite itself.
    Scaffold(
        topBar = {
            TopAppBar(
                title = AccountTeamSingletons.appBarTitle,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = AccountTeamSingletons.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = { showInviteHint = true },
                icon = AccountTeamSingletons.inviteIcon,
                text = AccountTeamSingletons.inviteButtonLabel,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The subtitle always shows, above any error and the list.
            Text(stringResource(R.string.account_team_subtitle), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.opChrome.secondary)
            // The error shows alongside whichever branch below is chosen, so a failed refresh can
            // still show the loaded members.
            s.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            when {
                // The spinner replaces the list only when nothing has loaded yet. For example,
                // with isLoading true and three members, the list stays visible.
                s.isLoading && s.members.isEmpty() -> Box(Modifier.fillMaxWidth().padding(24.dp)) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
                // This branch is reached when the list is empty and not loading; the empty state
                // gives the same invite hint as the dialog.
                s.members.isEmpty() -> OpEmptyState(
                    description = stringResource(R.string.account_team_invite_hint),
                    title = stringResource(R.string.account_team_empty),
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                )
                else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Keying by account_id keeps each item's identity when a member above it is
                    // removed. Each account_id must be unique, because LazyColumn rejects
                    // duplicate keys.
                    items(count = s.members.size, key = { s.members[it].account_id }) { index ->
                        MemberItemContent(s.members, index, cardBorder, memberPendingRemoval)
                    }
                }
            }
        }
    }
}

/** One team member: name or email, status, and the profiles they work on with their roles. */
@Composable
internal fun TeamMemberCard(member: TeamMemberDto, cardBorder: Color, onRemoveClick: () -> Unit) {
    // The border is drawn before the padding, so the padding sits inside the outline. There is no
    // end padding, because the remove button's own touch area fills that edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, cardBorder, RoundedCornerShape(12.dp))
            .padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // The title is the name when it is not blank, otherwise the email, otherwise an empty
            // string.
            Text(member.name?.takeIf { it.isNotBlank() } ?: member.email.orEmpty(), style = MaterialTheme.typography.bodyLarge)
            val secondary = MaterialTheme.opChrome.secondary
            // Known statuses become localized labels, and any other value is shown as received.
            val status = when (member.status) {
                "active" -> stringResource(R.string.team_status_active)
                "invited" -> stringResource(R.string.team_status_invited)
                else -> member.status
            }
            // The email shows as a second line only when the name took the title, so it never
            // appears twice. listOfNotNull drops a null email or status. For example, with a blank
            // name, only the status line remains here.
            listOfNotNull(member.email.takeIf { !member.name.isNullOrBlank() }, status).forEach {
                Text(it, style = MaterialTheme.typography.bodySmall, color = secondary)
            }
            // Each profile line joins the name (or profile_id) and platform with " · ", then adds
            // ": " and the comma-separated roles when there are any. For example, no name, id p1,
            // platform x and roles editor and viewer give "p1 · x: editor, viewer".
            member.profiles.forEach { p ->
                Text(
                    listOfNotNull(p.name ?: p.profile_id, p.platform).joinToString(" · ") +
                        if (p.roles.isEmpty()) "" else ": " + p.roles.joinToString(),
                    style = MaterialTheme.typography.bodySmall,
                    color = secondary,
                )
            }
        }
        // The remove button only reports the tap. The caller decides what happens, such as asking
        // for confirmation.
        IconButton(onClick = onRemoveClick, content = AccountTeamSingletons.removeIcon)
    }
}
