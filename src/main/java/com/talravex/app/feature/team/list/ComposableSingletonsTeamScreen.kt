/*
 * Keeps the team screen's fixed composable pieces as shared values: the app bar title, the
 * back-arrow icon, the red delete icon and the invite email field label. None of these lambdas
 * capture state, so one instance of each serves every recomposition. Each reads its text through
 * stringResource when it runs, so the current locale still applies.
 */
package com.talravex.app.feature.team.list

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.talravex.app.R
import com.talravex.app.core.designsystem.OpDanger
import com.talravex.app.core.designsystem.components.OpAppBarTitle

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsTeamScreen {
    internal val appBarTitle: @Composable () -> Unit =
        {
            OpAppBarTitle(stringResource(R.string.team_title))
        }

    /**
     * The content description is null, so accessibility services treat this arrow as decorative,
     * and the enclosing button must supply any label.
     */
    internal val backIcon: @Composable () -> Unit =
        {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

    /**
     * Unlike the back arrow, this icon carries the team_remove string as its spoken label. The
     * OpDanger tint marks removal as a destructive action.
     */
    internal val removeIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Filled.Delete,
                stringResource(R.string.team_remove),
                Modifier.size(18.dp),
                tint = OpDanger,
            )
        }

    internal val inviteEmailLabel: @Composable () -> Unit =
        {
            Text(stringResource(R.string.team_invite_email_label))
        }
}
