/*
 * Serializable profile nested in TeamMemberDto; profile_id is required, and roles default to an
 * empty list.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TeamMemberProfileDto(
    val profile_id: String,
    val name: String? = null,
    val platform: String? = null,
    val roles: List<String> = emptyList(),
)
