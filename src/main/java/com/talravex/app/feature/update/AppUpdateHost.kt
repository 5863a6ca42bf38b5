package com.talravex.app.feature.update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpTeal

/**
 * Update overlay drawn over both graphs: runs the (cooled-down) check once, then shows a soft
 * banner or a blocking forced-update screen for the current offer.
 */
@Composable
fun AppUpdateHost(
    viewModel: AppUpdateViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    LaunchedEffect(Unit) { viewModel.check() }
    // Back from the "install unknown apps" settings page: retries the pending download.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onReturnFromInstallSettings() }
    // Install permission is missing: open its settings page once per pending download.
    LaunchedEffect(state.pendingRetryUrl) {
        if (state.pendingRetryUrl != null) context.startActivity(viewModel.installPermissionIntent())
    }

    val offer = state.offer ?: return
    val onUpdate: () -> Unit = {
        if (state.pendingRetryUrl != null) {
            context.startActivity(viewModel.installPermissionIntent())
        } else {
            viewModel.startUpdate()
        }
    }

    if (offer.forceUpdate) {
        // Blocking: covers the app, swallows touches and back presses.
        BackHandler {}
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.update_force_title), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(R.string.update_force_message), style = MaterialTheme.typography.bodyMedium)
                Text(offer.latestVersionName, style = MaterialTheme.typography.bodyMedium)
                offer.releaseNotes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                UpdateProgressOrError(state, Color.Unspecified)
                Button(onClick = onUpdate, enabled = !state.isDownloading, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.update_now))
                }
            }
        }
    } else {
        Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
            Surface(color = OpTeal, shape = MaterialTheme.shapes.large, modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        stringResource(R.string.update_available_title),
                        style = MaterialTheme.typography.titleMedium,
                        color = Color.White
                    )
                    Text(
                        "${stringResource(R.string.update_available_version)}: ${offer.latestVersionName}",
                        color = Color.White
                    )
                    offer.releaseNotes?.let {
                        Text(it, style = MaterialTheme.typography.bodySmall, color = Color.White)
                    }
                    UpdateProgressOrError(state, Color.White)
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(
                            onClick = viewModel::dismissSoft,
                            enabled = !state.isDownloading,
                            content = ComposableSingletons.laterButtonContent
                        )
                        TextButton(onClick = onUpdate, enabled = !state.isDownloading) {
                            Text(stringResource(R.string.update_now), color = Color.White)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun UpdateProgressOrError(state: AppUpdateUiState, color: Color) {
    if (state.isDownloading) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            Text(stringResource(R.string.update_downloading), color = color)
        }
    }
    state.errorMessage?.let {
        Text(
            it,
            color = if (color == Color.Unspecified) MaterialTheme.colorScheme.error else color,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
