package com.talravex.app.core.designsystem

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the design system's own chrome. */
object OpIcons {
    val ArrowBack: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
    val Add: ImageVector get() = Icons.Filled.Add
    val Delete: ImageVector get() = Icons.Filled.Delete
}
