/*
 * Holds fixed composable lambdas for the account team screen's app bar, invite controls and remove
 * action. Each is created once as an object property, so callers pass the same instance on every
 * recomposition. All visible text and labels come from string resources and follow the device
 * locale.
 */
package com.talravex.app.feature.team.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.designsystem.OpGray
import com.talravex.app.core.designsystem.components.OpAppBarTitle

/**
 * Shared composable lambdas used by the account team screen.
 */
@Suppress("ObjectPropertyName")
object ComposableSingletonsAccountTeamScreen {
    internal val appBarTitle: @Composable () -> Unit = {
        OpAppBarTitle(stringResource(R.string.team_title))
    }

    /**
     * Uses the auto-mirrored arrow so the icon flips in right-to-left layouts, and the description
     * gives screen readers a label because the icon has no text beside it.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.common_back),
        )
    }

    /**
     * Has a RowScope receiver so it fits button content slots that lay children out in a row; the
     * other lambdas here take no receiver.
     */
    internal val inviteHintOkButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_ok))
    }

    /**
     * The description is null, so screen readers treat this icon as decorative and rely on nearby
     * text for meaning.
     */
    internal val inviteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.PersonAdd, contentDescription = null)
    }

    internal val inviteButtonLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.team_invite))
    }

    /**
     * The hint is read when it is composed, so a locale change shows up on the next recomposition.
     */
    internal val inviteHintText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.account_team_invite_hint))
    }

    /**
     * Drawn small and gray at 16.dp with OpGray. It reuses the remove title string as its
     * description, so screen readers still announce the action.
     */
    internal val removeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = stringResource(R.string.account_team_remove_title),
            modifier = Modifier.size(16.dp),
            tint = OpGray,
        )
    }
}
