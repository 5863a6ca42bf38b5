/*
 * Defines top-level composable lambdas for the account screen: app bar title, back and overflow
 * icons, a developer-options label, an unverified-email warning and a timezone search placeholder.
 * Each resolves its text from string resources during composition, so the wording follows the
 * current locale. The same lambda instances are reused on every recomposition.
 */
package com.talravex.app.feature.account.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.core.designsystem.components.OpAppBarTitle

internal val accountTitle: @Composable () -> Unit = {
    OpAppBarTitle(text = stringResource(R.string.account_title))
}

/**
 * The auto-mirrored arrow flips direction in right-to-left layouts.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_back),
    )
}

/**
 * The RowScope receiver lets it fill Row-scoped slots, such as a button's content.
 */
internal val devOptionsLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.account_dev_options),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * The theme's error tint marks the address as unverified, and its content description covers
 * screen readers.
 */
internal val unverifiedEmailIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Warning,
        contentDescription = stringResource(R.string.account_email_unverified_cd),
        tint = MaterialTheme.colorScheme.error,
    )
}

/**
 * Shown only while the search field is empty.
 */
internal val timezoneSearchPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.account_timezone_search_placeholder))
}

/**
 * The onSurfaceVariant tint keeps the overflow icon muted against the surface.
 */
internal val moreMenuIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = stringResource(R.string.account_menu_cd),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
