/*
 * Moves one profile into a target section and returns the view model's result string unchanged.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profiles.data.dto.ProfileDto

internal suspend fun moveProfileWithError(
    model: ProfilesViewModel,
    profile: ProfileDto,
    folderByProfileId: Map<String, SectionKind.Folder>,
    target: SectionKind,
    targetBaseIndex: Int,
    offset: Int,
): String? {
    // A profile missing from the map is passed with a null current folder.
    val current = folderByProfileId[profile.id]
    return model.moveSingleProfile(
        profile = profile,
        currentFolder = current,
        target = target,
        folderBindIndex = targetBaseIndex + offset,
    )
}
