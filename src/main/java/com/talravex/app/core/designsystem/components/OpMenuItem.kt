package com.talravex.app.core.designsystem.components

import androidx.compose.ui.graphics.vector.ImageVector

/** One row in a menu. */
data class OpMenuItem(
    val label: String,
    val icon: ImageVector,
    val destructive: Boolean = false,
    val onClick: () -> Unit,
)
