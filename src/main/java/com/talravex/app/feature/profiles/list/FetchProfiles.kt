/*
 * Passes through the profile repository's ApiResult; being private, only this file can call it.
 */
package com.talravex.app.feature.profiles.list

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.profiles.data.dto.ProfileDto

private suspend fun ProfilesViewModel.fetchProfiles(): ApiResult<List<ProfileDto>> = profileRepository.getProfiles()
