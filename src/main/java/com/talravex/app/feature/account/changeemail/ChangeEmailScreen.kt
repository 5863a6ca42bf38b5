/*
 * Renders the change-email flow from ChangeEmailViewModel's state. The request step shows the
 * current email with fields for the new email and the password. The later steps show which address
 * the code went to and a segmented code field. Every edit and button goes straight to a view-model
 * method, and the screen keeps no state of its own. When the state reports completed, the screen
 * calls onEmailChanged.
 */
package com.talravex.app.feature.account.changeemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle
import com.talravex.app.core.designsystem.components.SegmentedCodeField
import com.talravex.app.feature.auth.components.AuthPrimaryButton
import com.talravex.app.feature.auth.components.AuthTextField

/** Change email in three steps: new email and password, then the code to the current email, then the code to the new one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeEmailScreen(
    currentEmail: String,
    onNavigateBack: () -> Unit,
    onEmailChanged: () -> Unit,
    viewModel: ChangeEmailViewModel = hiltViewModel(),
) {
    // State is collected only while the lifecycle is at least started, so updates that arrive in
    // the background redraw nothing until the screen returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on completed, so the callback runs when the flag turns true and not on every
    // recomposition; a flag that stays true is not reported again while the effect stays in
    // composition.
    LaunchedEffect(state.completed) {
        if (state.completed) onEmailChanged()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { OpAppBarTitle(stringResource(R.string.change_email_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Only REQUEST collects the new email and password; any other step is treated as a
            // code step.
            if (state.step == ChangeEmailUiState.Step.REQUEST) {
                Text(stringResource(R.string.change_email_intro))
                Text(currentEmail, color = MaterialTheme.colorScheme.onSurfaceVariant)
                AuthTextField(
                    value = state.newEmail,
                    onValueChange = viewModel::onNewEmailChange,
                    label = stringResource(R.string.change_email_new_label),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                )
                AuthTextField(
                    value = state.password,
                    onValueChange = viewModel::onPasswordChange,
                    label = stringResource(R.string.common_password),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = PasswordVisualTransformation(),
                )
            } else {
                // Only ENTER_CURRENT_EMAIL_CODE points at the current address; any other code step
                // is shown as the code sent to the new email.
                val toCurrent = state.step == ChangeEmailUiState.Step.ENTER_CURRENT_EMAIL_CODE
                Text(stringResource(if (toCurrent) R.string.change_email_code_current_prompt else R.string.change_email_code_new_prompt))
                // The trim applies to the display only; the state field keeps exactly what was
                // typed.
                Text(if (toCurrent) currentEmail else state.newEmail.trim(), color = MaterialTheme.colorScheme.onSurfaceVariant)
                SegmentedCodeField(value = state.code, onValueChange = viewModel::onCodeChange)
            }
            // The same error line serves every step, and a null message shows nothing.
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            if (state.step == ChangeEmailUiState.Step.REQUEST) {
                // The request step submits the new email; code steps confirm the entered code or
                // ask for a new one.
                AuthPrimaryButton(stringResource(R.string.change_email_submit), state.isSubmitting, viewModel::submitNewEmail)
            } else {
                AuthPrimaryButton(stringResource(R.string.change_email_confirm), state.isSubmitting, viewModel::confirmCode)
                // The resend label reuses the delete-account string resource.
                TextButton(onClick = viewModel::resendCode) { Text(stringResource(R.string.delete_account_resend_code)) }
            }
        }
    }
}
