package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

/** Request body */
@Serializable
data class UnbindProfileGroupRequestDto(
    val profile_id: Long,
)
