package com.talravex.app.core.designsystem.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.talravex.app.core.designsystem.opAppBarTitle

/** A top app bar's title: one line in the app-bar title style. */
@Composable
fun OpAppBarTitle(text: String) {
    Text(text = text, style = MaterialTheme.typography.opAppBarTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
