package com.talravex.app.core.designsystem

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * TalraVex brand palette: teal, danger red, warning amber and a gray ramp.
 */
val OpTeal = Color(0xFF1CA385)

/** Darker teal, used as the success-container ink on the light theme. */
val OpTealDark = Color(0xFF00574B)

/** Light teal, used as the success-container ink on the dark theme. */
val OpTealLight = Color(0xFF7FD9C4)

/** Container tint for [OpTeal] elements on the light theme. */
val OpTealContainerLight = Color(0xFFB6ECDD)

/** Container tint for [OpTeal] elements on the dark theme. */
val OpTealContainerDark = Color(0xFF0B3A31)

/**
 * Base danger red; the light chrome also uses it as the onDangerContainer ink over
 * OpDangerContainerLight.
 */
val OpDanger = Color(0xFFEC1B1B)

/** Brighter danger red for text/icons on the dark theme. */
val OpDangerLight = Color(0xFFFF6E5E)
/**
 * Danger container tints for light and dark; their chrome inks are OpDanger and OpDangerLight.
 */
val OpDangerContainerLight = Color(0xFFFDE1DE)
val OpDangerContainerDark = Color(0xFF4A0E0A)
val OpWarning = Color(0xFFFF8B00)
val OpWarningLight = Color(0xFFFFA733)

/** Warning container on the light theme. */
val OpWarningContainerLight = Color(0xFFFFE7C7)
val OpWarningContainerDark = Color(0xFF4D2E00)

/**
 * Gray ramp. The names don't follow lightness: OpGray6 is darker than OpGrayDarker, and OpGrayDark
 * is lighter than both.
 */
val OpGrayDarker = Color(0xFF637084)
val OpGray6 = Color(0xFF455060)
val OpGrayDark = Color(0xFF9DA9BC)
val OpGray = Color(0xFFC7D0DE)
val OpGrayLight = Color(0xFFE6EAF0)
val OpGrayLighter = Color(0xFFF4F6F8)
/**
 * These two inks differ only on light; dark chrome uses OpDarkOnSurface for both headline and
 * body.
 */
val OpTextHeadline = Color(0xFF171B1F)
val OpTextBody = Color(0xFF1A2027)

/**
 * Thin 1px form-field outline on the light theme.
 */
val OpFormBorder = Color(0xFFD8E0EB)

/**
 * Full-width hairline under a list row. Kept separate from [OpFormBorder].
 */
val OpRowDivider = Color(0xFFEEF1F5)

/**
 * Info-card fill on the light theme.
 */
val OpCardFill = Color(0xFFF9FAFB)

/** Vertical brand gradient. */
val OpBrandGradient: Brush = Brush.verticalGradient(listOf(Color(0xFF23D6A6), Color(0xFF1CA485)))

/**
 * Dark-theme surface ramp.
 */
val OpDarkBackground = Color(0xFF14181A)
/**
 * Lightness steps up from background to surface to surface variant; OpDarkOutline is lighter still
 * and also serves as the dark chevron color.
 */
val OpDarkSurface = Color(0xFF1C2124)
val OpDarkSurfaceVariant = Color(0xFF262B2E)
val OpDarkOnSurface = Color(0xFFE3E6E8)
val OpDarkOnSurfaceVariant = Color(0xFFA6B0B8)
val OpDarkOutline = Color(0xFF3A4145)
