/*
 * Zero-argument callback that opens one profile by passing its id, display label and platform to
 * onOpenProfile.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profiles.data.dto.ProfileDto

internal class OpenProfileAction(
    private val onOpenProfile: (String, String, String) -> Unit,
    private val profile: ProfileDto,
) : () -> Unit {
    override fun invoke() {
        onOpenProfile(profile.id, profile.displayLabel(), profile.platform)
    }
}
