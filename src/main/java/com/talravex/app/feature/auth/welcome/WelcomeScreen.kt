/*
 * Builds the signed-out entry screen. A pager fed by onboardingPages shows pages drawn by
 * ComposableSingletonsWelcomeScreen.onboardingPage, with a row of dots that tracks the current
 * page. Google and Apple sign-in go through WelcomeViewModel with the current context, and its
 * uiState supplies the loading spinner, the error text and the enabled flag of those two buttons.
 * Log in, Sign up and developer options call the navigation callbacks passed in. The list size
 * sets both the pager's page count and the number of dots, so the two stay in step.
 */
package com.talravex.app.feature.auth.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpBrandGradient
import com.talravex.app.core.designsystem.OpButtonShape
import com.talravex.app.core.designsystem.OpTealDark

/**
 * List order is page order. Index 0 gets the taller image layout in onboardingPage, so reordering
 * changes which page that is.
 */
internal val onboardingPages: List<OnboardingPage> = listOf(
    OnboardingPage(R.string.welcome_page_0_title, R.drawable.onboarding_0),
    OnboardingPage(R.string.welcome_page_1_title, R.drawable.onboarding_1),
    OnboardingPage(R.string.welcome_page_2_title, R.drawable.onboarding_2),
    OnboardingPage(R.string.welcome_page_3_title, R.drawable.onboarding_3),
    OnboardingPage(R.string.welcome_page_4_title, R.drawable.onboarding_4),
    OnboardingPage(R.string.welcome_page_5_title, R.drawable.onboarding_5),
)

/** Google's "G", drawn as a letter in a ring. */
@Composable
internal fun GoogleGlyph(modifier: Modifier, tint: Color) {
    // The letter is centred in whatever size the caller's modifier gives, 18dp when used through
    // googleGlyph.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text("G", color = tint, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    }
}

/** The first screen when signed out: onboarding pages, social sign-in, log in and sign up. */
@Composable
fun WelcomeScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToRegister: () -> Unit,
    onNavigateToVk: () -> Unit,
    onNavigateToDevSettings: () -> Unit,
    viewModel: WelcomeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the screen's lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // This context is handed to the social sign-in calls below.
    val context = LocalContext.current
    // The count is read from the same list the page content indexes, which keeps every pageIndex
    // in range.
    val pagerState = rememberPagerState(pageCount = { onboardingPages.size })
    // These colors are shared by the Google and Apple buttons.
    val outlineColors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)

    // background comes before systemBarsPadding, so the gradient fills behind the system bars
    // while the content is inset from them.
    Column(
        modifier = Modifier.fillMaxSize().background(OpBrandGradient).systemBarsPadding().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the pager all the height left after the fixed-size controls below,
        // which pushes them to the bottom.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            pageContent = ComposableSingletonsWelcomeScreen.onboardingPage,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(bottom = 20.dp)) {
            // There is one dot per page, and only the dot at currentPage is fully white. Reading
            // currentPage makes the dots recompose on each page change.
            repeat(onboardingPages.size) { index ->
                Box(
                    Modifier.size(8.dp).background(
                        if (index == pagerState.currentPage) Color.White else Color.White.copy(alpha = 0.4f),
                        CircleShape,
                    ),
                )
            }
        }
        // The error line appears only when the view model has set a message.
        state.errorMessage?.let { Text(it, color = Color.White, modifier = Modifier.padding(bottom = 12.dp)) }
        if (state.isLoading) CircularProgressIndicator(color = Color.White, modifier = Modifier.padding(bottom = 12.dp))
        // The social buttons are disabled while isLoading is true, so only one sign-in can be
        // started at a time.
        OutlinedButton(
            onClick = { viewModel.continueWithGoogle(context) {} },
            enabled = !state.isLoading,
            shape = OpButtonShape,
            colors = outlineColors,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ComposableSingletonsWelcomeScreen.googleGlyph()
            // An empty 8dp-wide Box is the gap between the glyph and the label.
            Box(Modifier.width(8.dp))
            Text(stringResource(R.string.welcome_continue_with_google))
        }
        OutlinedButton(
            onClick = { viewModel.continueWithApple(context) {} },
            enabled = !state.isLoading,
            shape = OpButtonShape,
            colors = outlineColors,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.welcome_continue_with_apple))
        }
        Button(
            onClick = onNavigateToLogin,
            shape = OpButtonShape,
            colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = OpTealDark),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        ) {
            Text(stringResource(R.string.welcome_log_in))
        }
        TextButton(onClick = onNavigateToRegister) {
            Text(stringResource(R.string.welcome_sign_up), color = Color.White)
        }
        // The label lambda comes from the singleton object rather than an inline block.
        TextButton(onClick = onNavigateToDevSettings, content = ComposableSingletonsWelcomeScreen.devOptionsButtonLabel)
    }
}
