/*
 * Builds two fixed chrome token sets from the palette constants, one light and one dark, and
 * exposes them to composables through a composition local. `opChromeFor` maps a dark-theme flag to
 * one of the two sets, so the value provided for `LocalOpChrome` can follow the same flag used for
 * the Material color scheme. Readers go through `MaterialTheme.opChrome`, which returns whatever
 * the nearest provider supplied, or the light set when no provider sits above the caller.
 */
package com.talravex.app.core.designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Default = light chrome, used when nothing provides a value. */
val LocalOpChrome: ProvidableCompositionLocal<OpChrome> = staticCompositionLocalOf { OpChromeLight }

/** Light chrome. */
val OpChromeLight = OpChrome(
    isDark = false,
    formBorder = OpFormBorder,
    iconTile = OpGrayLighter,
    iconTint = OpGray6,
    headline = OpTextHeadline,
    body = OpTextBody,
    secondary = OpGray6,
    placeholder = OpGrayDark,
    divider = OpRowDivider,
    cardFill = OpCardFill,
    raised = OpGrayLighter,
    raisedSelected = Color.White,
    successContainer = OpTealContainerLight,
    onSuccessContainer = OpTealDark,
    dangerContainer = OpDangerContainerLight,
    onDangerContainer = OpDanger,
    chevron = OpGray,
)

/** Dark chrome — surfaces from the dark ramp, ink from the dark text roles. */
val OpChromeDark = OpChrome(
    isDark = true,
    formBorder = OpDarkOutline,
    iconTile = OpDarkSurfaceVariant,
    iconTint = OpDarkOnSurfaceVariant,
    headline = OpDarkOnSurface,
    body = OpDarkOnSurface,
    secondary = OpDarkOnSurfaceVariant,
    placeholder = OpDarkOnSurfaceVariant,
    divider = OpDarkSurfaceVariant,
    cardFill = OpDarkSurface,
    raised = OpDarkSurface,
    raisedSelected = OpDarkSurfaceVariant,
    successContainer = OpTealContainerDark,
    onSuccessContainer = OpTealLight,
    dangerContainer = OpDangerContainerDark,
    onDangerContainer = OpDangerLight,
    chevron = OpDarkOutline,
)

/** The role chrome for a given scheme. */
fun opChromeFor(darkTheme: Boolean): OpChrome = if (darkTheme) OpChromeDark else OpChromeLight

/**
 * Convenience accessor, mirroring `MaterialTheme.colorScheme`:
 * `MaterialTheme.opChrome.headline`.
 */
val MaterialTheme.opChrome: OpChrome
    /**
     * Reading `.current` ties this getter to composition, so it only works inside composable code;
     * because the local is static, providing a new value recomposes the whole subtree under the
     * provider rather than tracking individual readers.
     */
    @Composable get() = LocalOpChrome.current
