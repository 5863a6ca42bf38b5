package com.talravex.app.core.designsystem.components

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/** A bottom sheet's state that opens fully, with no half-expanded stop. */
@Composable
fun rememberExpandedSheetState(): SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
