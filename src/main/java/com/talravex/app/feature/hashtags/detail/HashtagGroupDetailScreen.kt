/*
 * Shows one hashtag group for editing. It reads a single UI state from the view model and sends
 * each user action back to it as a method call, so the screen itself holds only the delete-dialog
 * flag. Two effects react to one-shot flags in that state: a deleted group leaves the screen
 * through onBack, and a copy flag shows a snackbar and then tells the view model it was shown.
 * While loading, a centered spinner takes the place of the editor, which has an add-tag field,
 * error text, a tag count and removable tag chips. When tags exist, a copy-all bar is pinned below
 * the editor.
 */
package com.talravex.app.feature.hashtags.detail

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.core.designsystem.components.ConfirmDialog
import com.talravex.app.core.designsystem.components.OpAppBarTitle
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun HashtagGroupDetailScreen(
    onBack: () -> Unit,
    viewModel: HashtagGroupDetailViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes every reader of s below.
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition, because both the copy effect and the
    // Scaffold's SnackbarHost must share it.
    val snackbar = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Held with remember rather than rememberSaveable, so the flag goes back to false if the
    // composition is recreated, and the dialog closes with it.
    var showDeleteGroup by remember { mutableStateOf(false) }

    // Keyed on s.deleted, so the effect restarts only when that flag changes, and it acts only
    // when the new value is true.
    LaunchedEffect(s.deleted) {
        if (s.deleted) {
            onBack()
        }
    }

    // showSnackbar suspends until the snackbar is dismissed or times out, so tagsCopiedShown runs
    // only afterwards. Resetting the flag lets a later copy flip it back to true and restart this
    // effect.
    LaunchedEffect(s.tagsCopied) {
        if (s.tagsCopied) {
            snackbar.showSnackbar(context.getString(R.string.hashtags_copied_snackbar))
            viewModel.tagsCopiedShown()
        }
    }

    // Confirming only asks the view model to delete the group. The screen is left later, by the
    // s.deleted effect above, once the state reports the deletion.
    if (showDeleteGroup) {
        ConfirmDialog(
            title = stringResource(R.string.hashtags_delete_group_confirm_title),
            message = stringResource(R.string.hashtags_delete_group_confirm_message),
            onConfirm = {
                viewModel.deleteGroup()
            },
            onDismiss = { showDeleteGroup = false },
            confirmIcon = Icons.Filled.DeleteOutline,
            destructive = true,
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    OpAppBarTitle(s.groupTitle)
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { showDeleteGroup = true }) {
                        Icon(Icons.Filled.DeleteOutline, contentDescription = stringResource(R.string.hashtags_delete_group))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        if (s.isLoading) {
            // While loading, the spinner fills the area inside the Scaffold padding and none of
            // the editor is composed.
            Box(modifier = Modifier.padding(padding).fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives this column all the height left over, so only the tag area
                // scrolls and the copy bar below stays at the bottom. Because padding comes after
                // verticalScroll, it is applied inside the scrolled content.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The field is fully controlled: each keystroke goes to onNewTagTextChange
                        // and shows up only when it comes back as s.newTagText.
                        OutlinedTextField(
                            value = s.newTagText,
                            onValueChange = viewModel::onNewTagTextChange,
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(stringResource(R.string.hashtags_new_tag_placeholder)) },
                            singleLine = true,
                            shape = OpButtonShape,
                        )
                        // This gradient box acts as the add button. addTag takes no argument, so
                        // the text it adds comes from the view model's own state, not from this
                        // composable.
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(OpButtonShape)
                                .background(OpBrandGradient)
                                .clickable(onClick = viewModel::addTag),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Add,
                                contentDescription = stringResource(R.string.hashtags_add_tag_cd),
                                tint = Color.White,
                            )
                        }
                    }

                    // The error line takes up space only when errorMessage is non-null.
                    s.errorMessage?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }

                    // With 3 tags, the plural resource gets 3 both as the quantity that picks the
                    // plural form and as its format argument. With 0 tags, a separate empty-group
                    // string is used instead.
                    val tagCount = s.tags.size
                    Text(
                        text = if (tagCount > 0) {
                            pluralStringResource(R.plurals.hashtags_group_tag_count, tagCount, tagCount)
                        } else {
                            stringResource(R.string.hashtags_group_empty)
                        }.uppercase(Locale.ROOT),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.7.sp,
                        ),
                    )

                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Tapping anywhere on a chip removes that tag, not only its close icon. A
                        // row whose id is null does nothing when tapped. The label adds the
                        // leading '#' for display only.
                        for (row in s.tags) {
                            AssistChip(
                                onClick = {
                                    row.id?.let { viewModel.deleteTag(it) }
                                },
                                label = {
                                    Text(
                                        text = "#${row.tag}",
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                },
                                trailingIcon = {
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                    )
                                },
                                colors = AssistChipDefaults.assistChipColors(
                                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                                ),
                            )
                        }
                    }
                }
                // The divider and copy bar are composed only when there is at least one tag, so
                // the clipboard is never given an empty join.
                if (s.tags.isNotEmpty()) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.opChrome.divider,
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .clip(OpButtonShape)
                                .background(OpBrandGradient)
                                .clickable {
                                    // Uses the state current at click time. Tags are prefixed with
                                    // '#' and separated by single spaces, so tags "food" and
                                    // "travel" become "#food #travel".
                                    val joined = s.tags.joinToString(" ") { "#${it.tag}" }
                                    // The safe call skips setPrimaryClip when no ClipboardManager
                                    // is returned. "hashtags" is the clip's label, and the joined
                                    // string is its text.
                                    ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(
                                        ClipData.newPlainText("hashtags", joined),
                                    )
                                    // Raising this flag in the view model is what triggers the
                                    // snackbar effect above, which then clears it through
                                    // tagsCopiedShown.
                                    viewModel.tagsCopiedToClipboard()
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                stringResource(R.string.hashtags_copy_all_button),
                                color = Color.White,
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                    }
                }
            }
        }
    }
}
