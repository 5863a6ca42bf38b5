/*
 * Drives email verification through VerifyEmailViewModel. On first entry it asks the view model to
 * send a code, shows the target address, and feeds each edit of the segmented code field to
 * onCodeChange. The confirm button calls confirmCode, and when uiState reports completed the
 * screen calls onEmailVerified so the caller can move on. Error messages appear under the code
 * field, and the resend button reuses sendCode.
 */
package com.talravex.app.feature.account.verifyemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.SegmentedCodeField
import com.talravex.app.feature.auth.components.AuthPrimaryButton

/** Sends a verification code to [email] on opening, then takes the code; "Resend code" sends a new one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyEmailScreen(
    email: String,
    onNavigateBack: () -> Unit,
    onEmailVerified: () -> Unit,
    viewModel: VerifyEmailViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the flag across configuration changes and saved-state restoration, so
    // rotating the device does not send a second code.
    var codeRequested by rememberSaveable { mutableStateOf(false) }

    // The effect starts again whenever the screen re-enters composition. The flag turns those
    // restarts into no-ops after the first send.
    LaunchedEffect(Unit) {
        if (!codeRequested) {
            codeRequested = true
            viewModel.sendCode()
        }
    }
    // Keyed on completed, so onEmailVerified runs each time the value changes to true. It also
    // runs on first composition if completed is already true.
    LaunchedEffect(state.completed) {
        if (state.completed) onEmailVerified()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsVerifyEmailScreen.verifyEmailTitleLambda,
                navigationIcon = {
                    IconButton(onClick = onNavigateBack, content = ComposableSingletonsVerifyEmailScreen.arrowBackLambda)
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.verify_email_intro))
            Text(email, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The field shows state.code and reports edits to the view model; the displayed code
            // changes only when uiState does.
            SegmentedCodeField(value = state.code, onValueChange = viewModel::onCodeChange)
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            AuthPrimaryButton(stringResource(R.string.verify_email_confirm), state.isSubmitting, viewModel::confirmCode)
            // Resend calls the same sendCode as the automatic first send and stays disabled
            // whenever state reports a send in progress.
            TextButton(
                onClick = viewModel::sendCode,
                enabled = !state.isSending,
                content = ComposableSingletonsVerifyEmailScreen.resendCodeLambda,
            )
        }
    }
}
