/*
 * Returns the profile group repository's ApiResult unchanged; being private, only this file can
 * call it.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.profilegroups.data.dto.ProfileGroupDto

private suspend fun ProfilesViewModel.fetchFolders(): ApiResult<List<ProfileGroupDto>> = profileGroupRepository.getProfileGroups()
