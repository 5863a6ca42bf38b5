/*
 * Shows the post-approval settings held by ApprovalSettingsViewModel and sends each change
 * straight to it. While uiState reports loading, only a centred spinner is drawn. Otherwise a
 * description chosen by isProject comes first, then three single-choice rows for the approval
 * type, identified by the strings "all", "one" and "none". Two switch rows for drafts and editing
 * follow, then any error message. ApproveTypeRow and ApproveSwitchRow make the whole row the click
 * target and draw the radio button or switch only as an indicator.
 */
package com.talravex.app.feature.approval

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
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
import com.talravex.app.core.designsystem.opChrome

/** How posts of a profile (route ApprovalSettings) or a project (ProjectApprovalSettings) are approved. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApprovalSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: ApprovalSettingsViewModel = hiltViewModel(),
) {
    // Every control below reads its value from s and writes only through the view model. A row
    // therefore changes only after uiState emits the new value.
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.titleLambda,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = ComposableSingletons.backIconLambda) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        if (s.isLoading) {
            // During loading the spinner replaces the whole body, so rows, switches and
            // errorMessage stay hidden until isLoading clears.
            Box(modifier = Modifier.padding(padding).fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            return@Scaffold
        }
        Column(modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
            // The project and profile variants differ only in this text; the rows below are the
            // same for both.
            Text(
                stringResource(
                    if (s.isProject) R.string.team_approval_types_description_project else R.string.team_approval_types_description,
                ),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.opChrome.secondary,
            )
            // approveType is compared as a raw string. A value other than "all", "one" or "none"
            // leaves all three rows unselected.
            ApproveTypeRow(
                title = stringResource(R.string.team_approval_all_title),
                description = stringResource(R.string.team_approval_all_description_1) + " " +
                    stringResource(R.string.team_approval_all_description_2),
                selected = s.approveType == "all",
                onClick = { viewModel.setApproveType("all") },
            )
            ApproveTypeRow(
                title = stringResource(R.string.team_approval_one_title),
                description = stringResource(R.string.team_approval_one_description_1) + " " +
                    stringResource(R.string.team_approval_one_description_2),
                selected = s.approveType == "one",
                onClick = { viewModel.setApproveType("one") },
            )
            // Unlike the two options above, "none" has a single description string rather than two
            // parts joined with a space.
            ApproveTypeRow(
                title = stringResource(R.string.team_approval_none_title),
                description = stringResource(R.string.team_approval_none_description),
                selected = s.approveType == "none",
                onClick = { viewModel.setApproveType("none") },
            )
            // The setters are passed directly and receive the toggled value, e.g. tapping while
            // approveDraft is true calls setApproveDraft(false).
            ApproveSwitchRow(stringResource(R.string.team_approval_allow_drafts), s.approveDraft, viewModel::setApproveDraft)
            ApproveSwitchRow(stringResource(R.string.team_approval_restrict_edit), s.approveEditDisabled, viewModel::setApproveEditDisabled)
            // The error appears below the controls, and only once loading has finished.
            s.errorMessage?.let {
                Text(
                    it,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun ApproveTypeRow(title: String, description: String, selected: Boolean, onClick: () -> Unit) {
    // selectable puts the click, the selected state and the radio-button role on the whole row.
    // The RadioButton's null onClick keeps it from taking clicks of its own, so a tap anywhere
    // counts once.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick, role = Role.RadioButton)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null, modifier = Modifier.padding(8.dp))
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.opChrome.secondary)
        }
    }
}

@Composable
private fun ApproveSwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // toggleable makes the row a single switch for accessibility and hands onChange the negated
    // value of checked. The Switch with a null onCheckedChange only draws the state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onChange)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take the remaining width, keeping the Switch at the end of the
        // row.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = null)
    }
}
