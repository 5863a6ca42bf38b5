/*
 * Shows the change-password form bound to ChangePasswordViewModel: an optional current-password
 * field, the new password and its repeat, an error line and a submit button. The caller decides
 * through requiresCurrentPassword whether the current password is asked for. The same flag goes to
 * submit, so the fields that are validated match the fields on screen. Once the state's completed
 * flag turns true, the screen reports success through onPasswordChanged.
 */
package com.talravex.app.feature.account.changepassword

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
import com.talravex.app.feature.auth.components.AuthPrimaryButton
import com.talravex.app.feature.auth.components.AuthTextField

/** The current password (only when the account has one), the new one and its repeat. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(
    requiresCurrentPassword: Boolean,
    onNavigateBack: () -> Unit,
    onPasswordChanged: () -> Unit,
    viewModel: ChangePasswordViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so changes made while the screen is stopped show up when it
    // returns.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on completed, so the success callback runs once when the flag flips to true and not on
    // each recomposition.
    LaunchedEffect(state.completed) {
        if (state.completed) onPasswordChanged()
    }

    // All three fields share one KeyboardOptions instance, and each is also masked with
    // PasswordVisualTransformation.
    val password = KeyboardOptions(keyboardType = KeyboardType.Password)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { OpAppBarTitle(stringResource(R.string.change_password_title)) },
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
            // When the flag is false the field is hidden, and submit sends an empty string as the
            // current password even if one was typed before.
            if (requiresCurrentPassword) {
                AuthTextField(
                    value = state.currentPassword,
                    onValueChange = viewModel::onCurrentPasswordChange,
                    label = stringResource(R.string.account_current_password_label),
                    keyboardOptions = password,
                    visualTransformation = PasswordVisualTransformation(),
                )
            }
            AuthTextField(
                value = state.newPassword,
                onValueChange = viewModel::onNewPasswordChange,
                label = stringResource(R.string.change_password_new_label),
                keyboardOptions = password,
                visualTransformation = PasswordVisualTransformation(),
            )
            // The repeat is checked only for blankness; the view model passes it to the server
            // with the new password and does not compare the two itself.
            AuthTextField(
                value = state.confirmPassword,
                onValueChange = viewModel::onConfirmPasswordChange,
                label = stringResource(R.string.register_confirm_password_label),
                keyboardOptions = password,
                visualTransformation = PasswordVisualTransformation(),
            )
            // A null message shows nothing, and any edit to a field clears it.
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            // The flag is passed with each click, so the view model checks the same fields the
            // screen shows.
            AuthPrimaryButton(stringResource(R.string.change_password_submit), state.isSubmitting) {
                viewModel.submit(requiresCurrentPassword)
            }
        }
    }
}
