/*
 * Provides composable lambdas for the welcome screen. The pager page lambda takes an index, looks
 * up that onboarding entry and shows its title above its illustration in a centered column. The
 * other two lambdas draw a small white glyph and a text label for dev options. Each lambda is a
 * stateless value created once with the object, so callers can pass the same instance into pager,
 * icon and button content slots.
 */
package com.talravex.app.feature.auth.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talravex.app.R

internal object ComposableSingletonsWelcomeScreen {
  /**
   * pageIndex must be a valid index into onboardingPages; an out-of-range index makes get throw
   * instead of showing an empty page.
   */
  internal val onboardingPage: @Composable PagerScope.(Int) -> Unit = { pageIndex: Int ->
    val page: OnboardingPage = onboardingPages.get(pageIndex)
    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
          text = stringResource(id = page.titleRes),
          modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
          color = Color.White,
          fontSize = 21.sp,
          fontWeight = FontWeight.SemiBold,
          textAlign = TextAlign.Center,
      )
      // The Spacer has no size of its own, so its 12.dp top padding is what separates the title
      // from the image.
      Spacer(modifier = Modifier.padding(top = 12.dp))
      // The content description is null, so accessibility services skip the image. For example,
      // page 0 is 168.dp tall with 24.dp side padding, and page 1 is 130.dp with 40.dp.
      Image(
          painter = painterResource(id = page.imageRes), null,
          contentScale = ContentScale.Fit,
          // The first page gets a taller illustration with less side padding.
          modifier = Modifier.fillMaxWidth().height(if (pageIndex == 0) 168.dp else 130.dp).padding(horizontal = if (pageIndex == 0) 24.dp else 40.dp),
      )
    }
  }

  /**
   * Draws the glyph as a fixed 18.dp square tinted white.
   */
  internal val googleGlyph: @Composable () -> Unit = {
    GoogleGlyph(modifier = Modifier.size(18.dp), tint = Color.White)
  }

  /**
   * The RowScope receiver lets this label fill a row-based content slot such as a button's.
   */
  internal val devOptionsButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.login_dev_options),
        color = Color.White,
    )
  }
}
