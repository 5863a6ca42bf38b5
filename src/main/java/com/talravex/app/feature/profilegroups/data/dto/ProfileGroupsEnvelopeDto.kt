/*
 * Serializable wrapper that reads a list of ProfileGroupDto under a "data" key.
 */
package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileGroupsEnvelopeDto(
    val data: List<ProfileGroupDto>,
)
