package com.talravex.app.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Theme-aware **chrome** tokens — surface/ink roles that Material 3 doesn't cover,
 * with a light and a dark variant each.
 */
data class OpChrome(
    /** True in the dark scheme. */
    val isDark: Boolean,

    /** Thin 1px form-field outline: `OpFormBorder` light / `OpDarkOutline` dark. */
    val formBorder: Color,

    /** Icon badge **tile fill**: `OpGrayLighter` light / `OpDarkSurfaceVariant` dark. */
    val iconTile: Color,

    /** Icon **tint** on [iconTile]: `OpGray6` light / `OpDarkOnSurfaceVariant` dark. */
    val iconTint: Color,

    /** **Headline** ink. `OpTextHeadline` light / `OpDarkOnSurface` dark. */
    val headline: Color,

    /** **Body** ink. `OpTextBody` light / `OpDarkOnSurface` dark. */
    val body: Color,

    /** **Secondary** ink. `OpGray6` light / `OpDarkOnSurfaceVariant` dark. */
    val secondary: Color,

    /** **Placeholder** ink. `OpGrayDark` light / `OpDarkOnSurfaceVariant` dark. */
    val placeholder: Color,

    /** Full-width **list-row divider**. `OpRowDivider` light / `OpDarkSurfaceVariant` dark. */
    val divider: Color,

    /** **Info-card fill**. `OpCardFill` light / `OpDarkSurface` dark. */
    val cardFill: Color,

    /** **Raised-surface** fill: `OpGrayLighter` light / `OpDarkSurface` dark. */
    val raised: Color,

    /** The **selected pill** fill: white light / `OpDarkSurfaceVariant` dark. */
    val raisedSelected: Color,

    /** Selected-pair **success** fill/ink. */
    val successContainer: Color,
    val onSuccessContainer: Color,

    /** Selected-pair **danger** fill/ink. */
    val dangerContainer: Color,
    val onDangerContainer: Color,

    /** Tertiary **chevron** glyph color. */
    val chevron: Color,
)
