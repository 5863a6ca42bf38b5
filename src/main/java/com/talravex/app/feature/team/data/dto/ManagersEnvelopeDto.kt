package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

/**
 * Обёртка со списками участников: `{ entityMembers, otherMembers }`.
 */
@Serializable
data class ManagersEnvelopeDto(
    val entityMembers: List<ManagerDto> = emptyList(),
    /** Прочие участники. */
    val otherMembers: List<OtherTeamMemberDto> = emptyList(),
)
