/*
 * An immutable snapshot of the profile settings screen, whose defaults show notifications as
 * loading and disabled until the view model fills them in.
 */
package com.talravex.app.feature.profilesettings

data class ProfileSettingsUiState(
    val profileLabel: String = "",
    val profilePicture: String? = null,
    val platform: String = "",
    val belongsToProject: Boolean = false,
    val notificationsLoading: Boolean = true,
    val notificationsEnabled: Boolean = false,
    val notificationsError: String? = null,
)
