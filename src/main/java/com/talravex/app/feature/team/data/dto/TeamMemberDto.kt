/*
 * Serializable team member: only account_id is required; absent fields default to null or no
 * profiles.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamMemberDto(
    val account_id: Long,
    val email: String? = null,
    val name: String? = null,
    val status: String? = null,
    val profiles: List<TeamMemberProfileDto> = emptyList(),
)
