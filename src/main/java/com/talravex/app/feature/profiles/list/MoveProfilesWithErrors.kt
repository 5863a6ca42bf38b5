/*
 * Moves all selected profiles into one target at once and returns one result string per profile,
 * in selection order.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profiles.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.moveProfilesWithErrors(
    selectedProfiles: List<ProfileDto>,
    model: ProfilesViewModel,
    folderByProfileId: Map<String, SectionKind.Folder>,
    target: SectionKind,
    targetBaseIndex: Int,
): List<String?> =
    // Каждый профиль переносится параллельно; позиция в цели сдвигается на его индекс.
    selectedProfiles.mapIndexed { offset, profile ->
        async {
            // With targetBaseIndex 3 and three profiles, the bind indices are 3, 4 and 5. awaitAll
            // fails if any single move throws.
            moveProfileWithError(
                model = model,
                profile = profile,
                folderByProfileId = folderByProfileId,
                target = target,
                targetBaseIndex = targetBaseIndex,
                offset = offset,
            )
        }
    }.awaitAll()
