package com.talravex.app.feature.auth.forgotpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.SegmentedCodeField
import com.talravex.app.feature.auth.components.AuthBrandHeader
import com.talravex.app.feature.auth.components.AuthPrimaryButton
import com.talravex.app.feature.auth.components.AuthSecondaryButton
import com.talravex.app.feature.auth.components.AuthTextField

/** Password reset: the email, then the mailed code and a new password; the reset signs the user in. */
@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    onResetRequest: () -> Unit,
    viewModel: ForgotPasswordViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.padding(top = 32.dp))
            AuthBrandHeader()
            Text(
                text = stringResource(if (state.codeSent) R.string.forgot_password_reset_title else R.string.forgot_password_title),
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                text = stringResource(if (state.codeSent) R.string.forgot_password_reset_subtitle else R.string.forgot_password_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth(),
            )
            if (!state.codeSent) {
                AuthTextField(
                    value = state.email,
                    onValueChange = viewModel::onEmailChange,
                    label = stringResource(R.string.common_email),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                )
            } else {
                Text(stringResource(R.string.forgot_password_code_sent) + ": " + state.email.trim(), modifier = Modifier.fillMaxWidth())
                SegmentedCodeField(value = state.code, onValueChange = viewModel::onCodeChange)
                AuthTextField(
                    value = state.password,
                    onValueChange = viewModel::onPasswordChange,
                    label = stringResource(R.string.forgot_password_new_password_label),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                )
            }
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            if (!state.codeSent) {
                AuthPrimaryButton(
                    text = stringResource(R.string.forgot_password_button),
                    isLoading = state.isLoading,
                    onClick = { viewModel.sendCode(onResetRequest) },
                )
            } else {
                AuthPrimaryButton(
                    text = stringResource(R.string.forgot_password_reset_button),
                    isLoading = state.isLoading,
                    onClick = viewModel::resetPassword,
                )
                TextButton(onClick = { viewModel.sendCode {} }) { Text(stringResource(R.string.forgot_password_resend_code)) }
                TextButton(onClick = viewModel::changeEmail) { Text(stringResource(R.string.forgot_password_change_email)) }
            }
            AuthSecondaryButton(text = stringResource(R.string.common_back), onClick = onBack)
        }
    }
}
