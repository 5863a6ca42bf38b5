/*
 * Shows a project's settings as three link rows under a top bar titled with the given
 * projectLabel. Each row only invokes its callback, so the caller handles all navigation. The rows
 * reuse the profile screen's SettingsLinkRow and its string resources, in the order team,
 * approval, planner.
 */
package com.talravex.app.feature.projectsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle
import com.talravex.app.feature.profilesettings.SettingsLinkRow

/** A project's settings hub: links to its team, approval settings and planners. It has no state. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProjectSettingsScreen(
    projectLabel: String,
    onNavigateBack: () -> Unit,
    onNavigateToProjectTeam: () -> Unit,
    onNavigateToProjectApprovalSettings: () -> Unit,
    onNavigateToProjectPlannerSettings: () -> Unit,
) {
    // Unlike the profile screen, the content Column does not scroll; it holds only three fixed
    // rows.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { OpAppBarTitle(projectLabel) },
                navigationIcon = { IconButton(onClick = onNavigateBack, content = backIconLambda) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The labels come from the profile_settings strings, so a profile and a project show
            // the same wording for matching links.
            SettingsLinkRow(stringResource(R.string.profile_settings_team), onNavigateToProjectTeam)
            SettingsLinkRow(stringResource(R.string.profile_settings_approval), onNavigateToProjectApprovalSettings)
            SettingsLinkRow(stringResource(R.string.profile_settings_planner), onNavigateToProjectPlannerSettings)
        }
    }
}
