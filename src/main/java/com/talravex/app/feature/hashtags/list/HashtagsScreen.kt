package com.talravex.app.feature.hashtags.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.core.designsystem.components.ConfirmDialog
import com.talravex.app.core.designsystem.components.OpEmptyState
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryDto
import com.talravex.app.feature.hashtags.data.dto.displayTitle

/** A profile's custom hashtag groups: create one, delete one, or open one to edit its tags. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HashtagsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToHashtagGroup: (groupId: Long, groupName: String) -> Unit,
    viewModel: HashtagsViewModel = hiltViewModel(),
) {
    val s by viewModel.uiState.collectAsStateWithLifecycle()
    var groupPendingDelete by remember { mutableStateOf<HashtagCategoryDto?>(null) }
    // The view model loads on creation; coming back from a group (whose tags or existence may
    // have changed) reloads the list.
    var resumedOnce by rememberSaveable { mutableStateOf(false) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (resumedOnce) viewModel.load() else resumedOnce = true
    }

    groupPendingDelete?.let { group ->
        ConfirmDialog(
            title = stringResource(R.string.hashtags_delete_group_confirm_title),
            message = stringResource(R.string.hashtags_delete_group_confirm_message),
            onConfirm = {
                group.id?.let(viewModel::deleteGroup)
                groupPendingDelete = null
            },
            onDismiss = { groupPendingDelete = null },
            confirmIcon = Icons.Filled.DeleteOutline,
            destructive = true,
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsHashtagsScreen.appBarTitle,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = ComposableSingletonsHashtagsScreen.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = s.newGroupTitle,
                    onValueChange = viewModel::onNewGroupTitleChange,
                    modifier = Modifier.weight(1f),
                    label = ComposableSingletonsHashtagsScreen.newGroupLabel,
                    singleLine = true,
                    shape = OpButtonShape,
                )
                Button(onClick = viewModel::createGroup, shape = OpButtonShape) {
                    Text(stringResource(R.string.hashtags_create))
                }
            }
            s.errorMessage?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            when {
                s.isLoading && s.groups.isEmpty() -> Box(Modifier.fillMaxWidth().padding(24.dp)) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                s.groups.isEmpty() -> OpEmptyState(
                    description = stringResource(R.string.hashtags_groups_empty_description),
                    title = stringResource(R.string.hashtags_groups_empty_title),
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                )
                else -> {
                    Text(
                        stringResource(R.string.hashtags_your_groups_header),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    s.groups.forEach { group ->
                        HashtagGroupRow(
                            group = group,
                            onClick = { group.id?.let { onNavigateToHashtagGroup(it, group.displayTitle("")) } },
                            onDelete = { groupPendingDelete = group },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HashtagGroupRow(group: HashtagCategoryDto, onClick: () -> Unit, onDelete: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(group.displayTitle(""), style = MaterialTheme.typography.bodyLarge)
            val count = group.tagCount()
            Text(
                if (count > 0) {
                    pluralStringResource(R.plurals.hashtags_group_tag_count, count, count)
                } else {
                    stringResource(R.string.hashtags_group_empty)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.opChrome.secondary,
            )
        }
        IconButton(onClick = onDelete, content = ComposableSingletonsHashtagsScreen.deleteGroupIcon)
    }
}
