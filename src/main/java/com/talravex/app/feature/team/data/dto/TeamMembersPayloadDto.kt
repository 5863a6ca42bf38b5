/*
 * Serializable payload that lists team members; a missing members key decodes as an empty list, so
 * callers never see null.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamMembersPayloadDto(
    val members: List<TeamMemberDto> = emptyList(),
)
