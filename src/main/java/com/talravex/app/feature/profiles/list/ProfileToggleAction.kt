package com.talravex.app.feature.profiles.list

import androidx.compose.runtime.MutableState
import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Adds [profile] to the selection or removes it, unless saving is in progress. */
internal class ProfileToggleAction(
    private val isSaving: Boolean,
    private val checked: Boolean,
    private val profile: ProfileDto,
    private val selectedIdsState: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        if (isSaving) return
        // Uses the checked value captured at construction: true removes the id, false adds it. A
        // stale instance flips the wrong way.
        selectedIdsState.value =
            if (checked) selectedIdsState.value - profile.id else selectedIdsState.value + profile.id
    }
}
