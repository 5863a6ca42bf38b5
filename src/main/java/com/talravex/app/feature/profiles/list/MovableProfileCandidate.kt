package com.talravex.app.feature.profiles.list

import com.talravex.app.feature.profiles.data.dto.ProfileDto

/** Профиль-кандидат на переезд вместе с именем его текущей группы. */
internal data class MovableProfileCandidate(val profile: ProfileDto, val currentSectionName: String?)
