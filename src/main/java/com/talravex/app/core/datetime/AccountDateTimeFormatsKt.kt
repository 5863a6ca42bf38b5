@file:JvmName("AccountDateTimeFormatsKt")

package com.talravex.app.core.datetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/** App-wide formats. */
val LocalAccountDateTimeFormats: ProvidableCompositionLocal<AccountDateTimeFormats> =
    staticCompositionLocalOf { AccountDateTimeFormats() }

/** The current account's date/time format preferences. See [AccountDateTimeFormats]. */
@Composable
fun accountDateTimeFormats(): AccountDateTimeFormats {
    // Read the configuration so callers recompose when it changes.
    LocalConfiguration.current
    // With no provider this yields format 4 and 24-hour; being static, a new provided value
    // recomposes the whole subtree.
    return LocalAccountDateTimeFormats.current
}
