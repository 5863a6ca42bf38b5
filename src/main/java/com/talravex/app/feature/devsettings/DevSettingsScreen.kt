/*
 * Shows the developer options screen backed by DevSettingsViewModel. The environment radio list
 * writes through selectEnvironment straight away. The two custom text fields are local drafts and
 * reach the view model only through saveCustom. The effective URLs and the update-check state are
 * read back from uiState, so the screen shows what is stored, not what is being typed. The
 * update-preview button and its dismissable message are driven by updateCheckBusy and
 * updateCheckMessage.
 */
package com.talravex.app.feature.devsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.network.DevEnvironment
import com.talravex.app.core.network.DevEnvironmentUrls

/**
 * Developer options: backend environment, custom API host / web URL, and an update-check preview.
 * Saved values go to EnvironmentDataStore, which the base URL providers follow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: DevSettingsViewModel = hiltViewModel(),
) {
    // Every field below is read from this one collected state, which is collected only while the
    // screen's lifecycle is at least STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Edited locally; reset whenever the stored value changes (first snapshot, after save).
    var apiHost by remember(state.customApiHost) { mutableStateOf(state.customApiHost) }
    // This works like apiHost. The draft survives recomposition but is replaced whenever
    // state.customWebUrl changes. If a save stores the same value, the draft is left as it is.
    var webUrl by remember(state.customWebUrl) { mutableStateOf(state.customWebUrl) }

    // The padding passed into the content lambda keeps the column clear of the top app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.dev_settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // The back arrow only calls onNavigateBack and saves nothing, so unsaved
                        // drafts in the text fields are lost.
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                            contentDescription = stringResource(R.string.common_back)
                        )
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // This heading starts the environment section.
            Text(
                text = stringResource(R.string.dev_settings_environment),
                style = MaterialTheme.typography.titleSmall
            )
            // selectableGroup marks the rows as one radio group for accessibility services.
            Column(modifier = Modifier.selectableGroup()) {
                // There is one row per enum constant, in declaration order. A tapped row calls
                // selectEnvironment at once, with no Save needed.
                DevEnvironment.entries.forEach { env ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = state.environment == env,
                                role = Role.RadioButton,
                                onClick = { viewModel.selectEnvironment(env) }
                            )
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the radio is not a second click target. The row's
                        // selectable handles both taps and the selected semantics.
                        RadioButton(selected = state.environment == env, onClick = null)
                        // The Spacer has no size of its own, so its start padding is the 4dp gap.
                        Spacer(Modifier.padding(start = 4.dp))
                        Column {
                            Text(stringResource(env.labelRes()))
                            // The hint text appears only under the CUSTOM option.
                            if (env == DevEnvironment.CUSTOM) {
                                Text(
                                    text = stringResource(R.string.dev_settings_env_custom_hint),
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }

            // The supporting line shows the hint label, a colon, then the
            // DevEnvironmentUrls.API_V3_SUFFIX constant.
            OutlinedTextField(
                value = apiHost,
                onValueChange = { apiHost = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.dev_settings_custom_api_label)) },
                supportingText = {
                    Text(
                        "${stringResource(R.string.dev_settings_custom_api_suffix_hint)}: " +
                            DevEnvironmentUrls.API_V3_SUFFIX
                    )
                },
                singleLine = true
            )
            // singleLine keeps Enter from adding a line break to the URL.
            OutlinedTextField(
                value = webUrl,
                onValueChange = { webUrl = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.dev_settings_custom_web_label)) },
                singleLine = true
            )
            // Saving also switches to the custom environment.
            Button(
                onClick = { viewModel.saveCustom(apiHost, webUrl) },
                modifier = Modifier.fillMaxWidth(),
                enabled = apiHost.isNotBlank() && webUrl.isNotBlank()
            ) {
                // The Save button is enabled only when both drafts are non-blank. A field of only
                // spaces keeps it disabled.
                Text(stringResource(R.string.common_save))
            }

            // This heading starts the section showing the base URLs currently in effect.
            Text(
                text = stringResource(R.string.dev_settings_effective),
                style = MaterialTheme.typography.titleSmall
            )
            // The value comes from state rather than the draft, so it changes only after the view
            // model publishes a new value.
            Text(state.effectiveApiBaseUrl, style = MaterialTheme.typography.bodySmall)
            // The web base URL is shown the same way, from state and not from the webUrl draft.
            Text(state.effectiveWebBaseUrl, style = MaterialTheme.typography.bodySmall)

            Text(
                text = stringResource(R.string.dev_settings_update_section),
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = stringResource(R.string.dev_settings_update_hint),
                style = MaterialTheme.typography.bodySmall
            )
            // The button is disabled while a check runs, so repeated taps cannot start another
            // preview.
            Button(
                onClick = viewModel::previewAppUpdate,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.updateCheckBusy
            ) {
                // While busy, a 20dp spinner replaces the label inside the button.
                if (state.updateCheckBusy) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp))
                } else {
                    Text(stringResource(R.string.dev_settings_update_check))
                }
            }
            // The row appears only while a message is set, and the close button clears it through
            // the view model.
            state.updateCheckMessage?.let { message ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets a long message wrap while the close icon keeps its space.
                    Text(
                        text = message,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    IconButton(onClick = viewModel::clearUpdateCheckMessage) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(R.string.common_close)
                        )
                    }
                }
            }
        }
    }
}

/**
 * This when is exhaustive with no else, so adding a DevEnvironment constant fails to compile until
 * it is given a label.
 */
private fun DevEnvironment.labelRes(): Int = when (this) {
    DevEnvironment.PROD -> R.string.dev_settings_env_prod
    DevEnvironment.STAGE -> R.string.dev_settings_env_stage
    DevEnvironment.TEST3 -> R.string.dev_settings_env_test3
    DevEnvironment.CUSTOM -> R.string.dev_settings_env_custom
}
