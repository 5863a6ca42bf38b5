/*
 * Renders the payment access flow from the view model's UI state: a centered spinner while
 * loading, a dialog for dashboard-only or error outcomes, and a hand-off to the caller's web view
 * opener once a URL is ready. The screen keeps no state of its own; each branch is chosen from the
 * collected state, and both dialogs send dismissal to onBack.
 */
package com.talravex.app.feature.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpButtonShape

@Composable
fun PaymentAccessScreen(
    onOpenWebView: (url: String) -> Unit,
    onBack: () -> Unit,
    viewModel: PaymentAccessViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes are not observed in
    // the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    when (val s = state) {
        is PaymentAccessUiState.Loading -> PaymentAccessLoading()
        is PaymentAccessUiState.OpenWebView -> {
            // Keyed on the URL, so the callback runs once per distinct URL instead of on every
            // recomposition; nothing is drawn in this branch.
            androidx.compose.runtime.LaunchedEffect(s.url) { onOpenWebView(s.url) }
        }
        is PaymentAccessUiState.DashboardOnly -> PaymentDashboardOnlyDialog(
            message = s.message,
            actionUrl = s.actionUrl,
            actionTitle = s.actionTitle,
            onOpenUrl = onOpenWebView,
            onDismiss = onBack,
        )
        is PaymentAccessUiState.Error -> AlertDialog(
            onDismissRequest = onBack,
            confirmButton = { TextButton(onClick = onBack) { OkLabel() } },
            title = { PaymentWebTitleCopy() },
            text = { Text(s.message) },
            shape = OpButtonShape,
        )
    }
}

@Composable
private fun PaymentAccessLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.size(36.dp))
    }
}

@Composable
private fun PaymentDashboardOnlyDialog(
    message: String,
    actionUrl: String?,
    actionTitle: String?,
    onOpenUrl: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (actionUrl != null) {
                TextButton(onClick = { onOpenUrl(actionUrl) }) {
                    Text(actionTitle ?: stringResource(R.string.payment_open_plans))
                }
            } else {
                TextButton(onClick = onDismiss) { OkLabel() }
            }
        },
        dismissButton = if (actionUrl != null) {
            { TextButton(onClick = onDismiss) { CloseLabel() } }
        } else {
            // No separate dismiss button here, since the confirm button already dismisses.
            null
        },
        title = { PaymentWebTitleCopy() },
        text = { Text(message) },
        shape = OpButtonShape,
    )
}
