/*
 * Holds two composable lambdas for the team approval types screen's app bar, kept in an object so
 * callers reuse the same instances.
 */
package com.talravex.app.feature.approval

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

/**
 * ComposableSingletons for team-approval-types: titleLambda and backIconLambda stable across recompositions.
 */
internal object ComposableSingletons {
    /**
     * Looks up the title string while composing, so it follows the current locale.
     */
    internal val titleLambda: @Composable () -> Unit = {
        OpAppBarTitle(stringResource(R.string.team_approval_types_title))
    }
    /**
     * Uses the auto-mirrored arrow so it flips in right-to-left layouts; the back string is its
     * content description.
     */
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back))
    }
}
