/*
 * Builds light and dark Material 3 color schemes and a composable theme that picks one of them
 * from a ThemeMode, then wraps content in MaterialTheme with the project's shapes and typography.
 * A single dark flag chooses both the color scheme and the value provided for LocalOpChrome, so
 * the two always come from the same mode. Content sees these values only when it is composed
 * inside TalraVexTheme.
 */
package com.talravex.app.core.designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.talravex.app.core.datastore.ThemeMode

/** Светлая палитра: background и surface — белые. */
private val LightColorScheme = lightColorScheme(
    primary = OpTeal,
    onPrimary = Color.White,
    primaryContainer = OpTealContainerLight,
    onPrimaryContainer = OpTealDark,
    secondary = OpGray6,
    onSecondary = Color.White,
    secondaryContainer = OpGrayLight,
    onSecondaryContainer = OpGrayDarker,
    tertiary = OpWarning,
    onTertiary = Color.White,
    tertiaryContainer = OpWarningContainerLight,
    onTertiaryContainer = Color(0xFF7A4400),
    background = Color.White,
    onBackground = OpGrayDarker,
    surface = Color.White,
    onSurface = OpGrayDarker,
    surfaceVariant = OpGrayLighter,
    onSurfaceVariant = OpGray6,
    error = OpDanger,
    onError = Color.White,
    errorContainer = OpDangerContainerLight,
    onErrorContainer = Color(0xFF7A0000),
    outline = OpGray,
    outlineVariant = OpGrayLight,
)

/**
 * Dark palette filling the same roles as LightColorScheme; the only thing that selects it is the
 * dark flag computed in TalraVexTheme.
 */
private val DarkColorScheme = darkColorScheme(
    primary = OpTealLight,
    onPrimary = OpTealDark,
    primaryContainer = OpTealContainerDark,
    onPrimaryContainer = OpTealLight,
    secondary = OpDarkOnSurfaceVariant,
    onSecondary = OpDarkBackground,
    secondaryContainer = OpDarkSurfaceVariant,
    onSecondaryContainer = OpDarkOnSurface,
    tertiary = OpWarningLight,
    onTertiary = Color(0xFF4D2E00),
    tertiaryContainer = OpWarningContainerDark,
    onTertiaryContainer = OpWarningContainerLight,
    background = OpDarkBackground,
    onBackground = OpDarkOnSurface,
    surface = OpDarkSurface,
    onSurface = OpDarkOnSurface,
    surfaceVariant = OpDarkSurfaceVariant,
    onSurfaceVariant = OpDarkOnSurfaceVariant,
    error = OpDangerLight,
    onError = Color(0xFF4A0E0A),
    errorContainer = OpDangerContainerDark,
    onErrorContainer = OpDangerLight,
    outline = OpDarkOutline,
    outlineVariant = OpDarkSurfaceVariant,
)

/**
 * Тема TalraVex/Mini с переключаемой палитрой.
 * SYSTEM — следуем [isSystemInDarkTheme].
 * Шрифты (Montserrat/Roboto) задаёт типографика из `Type.kt`.
 */
@Composable
fun TalraVexTheme(
    themeMode: ThemeMode = ThemeMode.LIGHT,
    content: @Composable () -> Unit,
) {
    // SYSTEM reads the device setting during composition, while LIGHT and DARK ignore it. Because
    // the parameter defaults to LIGHT, a caller that passes no mode gets the light palette even on
    // a device set to dark.
    val dark = when (themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // For example, ThemeMode.SYSTEM on a device in dark mode gives dark = true, which selects
    // DarkColorScheme here and opChromeFor(true) below.
    val scheme = if (dark) DarkColorScheme else LightColorScheme
    // Токен проекта (не идёт в M3): LocalOpChrome — оформление служебной шапки под текущую палитру.
    CompositionLocalProvider(
        LocalOpChrome provides opChromeFor(dark),
    ) {
        // MaterialTheme is nested inside the provider, so content can read both LocalOpChrome and
        // the Material values; shapes and typography stay the same in both modes.
        MaterialTheme(
            colorScheme = scheme,
            shapes = OpShapes,
            typography = OpTypography,
            content = content,
        )
    }
}
