package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

/** Request body (all fields optional) */
@Serializable
data class UpdateProfileGroupRequestDto(
    val name: String? = null,
    val color: String? = null,
    val collapsed: Boolean? = null,
)
