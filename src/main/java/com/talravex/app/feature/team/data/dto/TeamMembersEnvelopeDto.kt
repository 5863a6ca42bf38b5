/*
 * Serializable wrapper that holds the team members payload under a data key, which falls back to
 * an empty payload when the key is missing.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamMembersEnvelopeDto(
    val data: TeamMembersPayloadDto = TeamMembersPayloadDto(),
)
