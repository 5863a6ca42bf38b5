package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.ProfileAvatar

private const val COLLAPSED_LINES = 4

/** How the post will look in a feed: author, caption (more/less), first media and the actions. */
@Composable
fun PostPreviewSheet(uiState: ComposerUiState, onDismiss: () -> Unit) {
    val profile = uiState.allProfiles.firstOrNull { it.id in uiState.selectedProfileIds }
    var expanded by remember { mutableStateOf(false) }
    var overflows by remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            Column {
                TopAppBar(
                    title = ComposableSingletonsPostPreviewSheet.appBarTitle,
                    navigationIcon = {
                        val close = stringResource(R.string.common_close)
                        IconButton(
                            onClick = onDismiss,
                            modifier = Modifier.semantics { contentDescription = close },
                            content = ComposableSingletonsPostPreviewSheet.closeIcon,
                        )
                    },
                )
                Column(
                    Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        ProfileAvatar(picture = profile?.picture, platform = profile?.platform ?: uiState.platform, size = 40.dp)
                        Column {
                            Text(profile?.displayLabel().orEmpty(), fontWeight = FontWeight.SemiBold)
                            Text(
                                stringResource(R.string.composer_preview_just_now),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                    if (uiState.text.isNotEmpty()) {
                        Text(
                            uiState.text,
                            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES,
                            onTextLayout = { if (!expanded) overflows = it.hasVisualOverflow },
                        )
                        if (overflows || expanded) {
                            Text(
                                stringResource(if (expanded) R.string.composer_preview_less else R.string.composer_preview_more),
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.clickable { expanded = !expanded },
                            )
                        }
                    }
                    uiState.mediaItems.firstOrNull()?.let { media ->
                        AsyncImage(
                            model = media.thumbnailUrl ?: media.uri,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)),
                        )
                    }
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                        listOf(R.string.composer_preview_fb_like, R.string.composer_preview_fb_comment, R.string.composer_preview_fb_share)
                            .forEach { Text(stringResource(it), color = MaterialTheme.colorScheme.onSurfaceVariant) }
                    }
                    Box(
                        Modifier.align(Alignment.CenterHorizontally).clip(RoundedCornerShape(20.dp)).background(Color(0xFF1877F2)),
                    ) { ComposableSingletonsPostPreviewSheet.sendMessageButtonLabel() }
                }
            }
        }
    }
}
