/*
 * Renders a two-step account deletion flow whose content is driven entirely by the view model's UI
 * state. In the REQUEST step the user picks a reason and may add a comment before asking for a
 * code. In the ENTER_CODE step the user types that code, then confirms or asks for it again. Every
 * user action is forwarded to a view model method, and the screen only reads state back. Once the
 * state reports completion, the onDeleted callback runs, and any error message appears beneath
 * whichever step is showing.
 */
package com.talravex.app.feature.account.deleteaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.core.designsystem.components.SegmentedCodeField
import com.talravex.app.R

@Composable
fun DeleteAccountScreen(
    onBack: () -> Unit,
    onDeleted: () -> Unit,
    viewModel: DeleteAccountViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so updates pause while the screen is below STARTED, and
    // every new state value triggers recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keying the effect on the completed flag restarts it only when that flag changes value.
    // Recompositions with completed already true do not call onDeleted again, but a change back to
    // false and then to true would call it a second time.
    LaunchedEffect(state.completed) {
        if (state.completed) onDeleted()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = lambdaTitle,
                navigationIcon = {
                    IconButton(onClick = onBack) {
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
            // The step alone decides which controls appear. The error text sits outside this when,
            // so it shows under both steps.
            when (state.step) {
                DeleteAccountUiState.Step.REQUEST -> {
                    Text(
                        text = stringResource(R.string.delete_account_warning),
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Text(
                        text = stringResource(R.string.delete_account_reason_title),
                        style = MaterialTheme.typography.titleSmall
                    )

                    // selectableGroup on the column and Role.RadioButton on each row let
                    // accessibility services treat the rows as one radio group.
                    Column(modifier = Modifier.selectableGroup()) {
                        // Builds one row per enum constant, in declaration order, so adding a
                        // constant adds an option with no other change here.
                        DeleteAccountReason.entries.forEach { reason ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .selectable(
                                        selected = state.selectedReason == reason,
                                        role = Role.RadioButton,
                                        onClick = { viewModel.onReasonSelected(reason) }
                                    )
                                    .padding(vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // onClick is null so that only the enclosing selectable row
                                // handles taps. Tapping the radio or the label selects the same
                                // way, and no nested click target is created.
                                RadioButton(
                                    selected = state.selectedReason == reason,
                                    onClick = null
                                )
                                // Inside a Row, this Spacer with start padding takes up 4dp of
                                // width between the radio and its label.
                                Spacer(Modifier.padding(start = 4.dp))
                                Text(stringResource(reason.labelRes))
                            }
                        }
                    }

                    // The field shows exactly what the view model holds in comment. Any trimming
                    // or limiting of the text therefore happens in onCommentChange, not here.
                    OutlinedTextField(
                        value = state.comment,
                        onValueChange = viewModel::onCommentChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(90.dp),
                        label = { Text(stringResource(R.string.delete_account_comment_label)) },
                        maxLines = 4
                    )

                    // The button stays disabled until a reason is chosen, because selectedReason
                    // starts out null. It is also disabled while a request is in flight, so a
                    // double tap cannot send two requests.
                    Button(
                        onClick = viewModel::requestDelete,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isSubmitting && state.selectedReason != null
                    ) {
                        // While submitting, a spinner replaces the label inside the disabled
                        // button.
                        if (state.isSubmitting) {
                            CircularProgressIndicator(modifier = Modifier.padding(4.dp))
                        } else {
                            Text(stringResource(R.string.delete_account_send_code))
                        }
                    }
                }

                DeleteAccountUiState.Step.ENTER_CODE -> {
                    Text(
                        text = stringResource(R.string.delete_account_enter_code_prompt)
                    )

                    // The code is held in state, and each edit passes through onCodeChange, so
                    // what the field displays is whatever that method stores.
                    SegmentedCodeField(
                        value = state.code,
                        onValueChange = viewModel::onCodeChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                    )

                    // Only isSubmitting gates this button. It does not check the code's length or
                    // contents, so confirmDelete can be called with an empty or partial code.
                    Button(
                        onClick = viewModel::confirmDelete,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isSubmitting
                    ) {
                        if (state.isSubmitting) {
                            CircularProgressIndicator(modifier = Modifier.padding(4.dp))
                        } else {
                            Text(stringResource(R.string.delete_account_confirm))
                        }
                    }

                    // No enabled condition is set here, so resend stays clickable even while a
                    // confirmation is submitting.
                    TextButton(onClick = viewModel::resendCode) {
                        Text(
                            text = stringResource(R.string.delete_account_resend_code)
                        )
                    }
                }
            }

            // A null errorMessage renders nothing. A non-null one gets a 4dp spacer on top of the
            // column's 12dp spacing before the red text.
            state.errorMessage?.let { text ->
                Spacer(Modifier.padding(top = 4.dp))
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
