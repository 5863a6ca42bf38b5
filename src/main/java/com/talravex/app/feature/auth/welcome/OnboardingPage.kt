/*
 * Pairs a title string resource with an illustration drawable for one onboarding page.
 */
package com.talravex.app.feature.auth.welcome

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class OnboardingPage(
  @StringRes val titleRes: Int,
  @DrawableRes val imageRes: Int,
)
