/*
 * Serializable wrapper that reads one ProfileGroupDto nested under a JSON "data" key.
 */
package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileGroupEnvelopeDto(
    val data: ProfileGroupDto,
)
