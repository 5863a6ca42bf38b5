/*
 * Renders the login form and forwards each user action to LoginViewModel or to the navigation
 * callbacks the caller supplies. The screen holds no form state of its own: it redraws from the
 * view model's uiState, and typing sends every change back through onEmailChange and
 * onPasswordChange. The button hands onLoggedIn to login instead of calling it, so the view model
 * decides when to run it. The register and forgot-password actions go straight to the caller's
 * callbacks.
 */
package com.talravex.app.feature.auth.login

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
import com.talravex.app.feature.auth.components.AuthBrandHeader
import com.talravex.app.feature.auth.components.AuthOrDivider
import com.talravex.app.feature.auth.components.AuthPrimaryButton
import com.talravex.app.feature.auth.components.AuthSecondaryButton
import com.talravex.app.feature.auth.components.AuthTextField

@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onForgotPassword: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
    ) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen stops reading updates in the background and gets the latest state on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold { padding ->
        Column(
            modifier =
                Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Spacers sized with top padding make the vertical gaps between items. Changing a
            // value moves everything below it.
            Spacer(Modifier.padding(top = 44.dp))

            AuthBrandHeader()

            Spacer(Modifier.padding(top = 38.dp))

            Text(
                text = stringResource(R.string.login_title),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineLarge,
            )
            Spacer(Modifier.padding(top = 6.dp))
            Text(
                text = stringResource(R.string.login_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.padding(top = 26.dp))

            // The field shows only state.email, so input appears only once the view model writes
            // it back into uiState.
            AuthTextField(
                value = state.email,
                onValueChange = viewModel::onEmailChange,
                label = stringResource(R.string.common_email),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            Spacer(Modifier.padding(top = 12.dp))
            AuthTextField(
                value = state.password,
                onValueChange = viewModel::onPasswordChange,
                label = stringResource(R.string.login_password_label),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )

            // Alignment.End pushes this button to the right edge, overriding the Column's centered
            // alignment for this one child.
            TextButton(
                onClick = onForgotPassword,
                modifier = Modifier.align(Alignment.End),
            ) {
                ForgotPasswordText()
            }

            // The error row and its spacer exist only while errorMessage is non-null, so the
            // layout shifts down by 8dp plus the text when an error appears.
            if (state.errorMessage != null) {
                Spacer(Modifier.padding(top = 8.dp))
                Text(
                    text = state.errorMessage ?: "",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(Modifier.padding(top = 16.dp))
            AuthPrimaryButton(
                text = stringResource(R.string.login_button),
                isLoading = state.isLoading,
                onClick = { viewModel.login(onLoggedIn) },
            )

            Spacer(Modifier.padding(top = 22.dp))
            AuthOrDivider()
            Spacer(Modifier.padding(top = 22.dp))
            // Leaving for registration is left to the caller. Nothing on this screen resets the
            // view model's fields first.
            AuthSecondaryButton(
                text = stringResource(R.string.login_create_account),
                onClick = onNavigateToRegister,
            )
        }
    }
}
