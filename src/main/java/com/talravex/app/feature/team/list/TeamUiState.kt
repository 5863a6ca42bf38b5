/*
 * Holds one immutable snapshot of the team screen: loading and ownership flags, the two member
 * lists with count and optional limit, invite sheet input, and an optional error message.
 */
package com.talravex.app.feature.team.list

import com.talravex.app.feature.team.data.dto.ManagerDto
import com.talravex.app.feature.team.data.dto.OtherTeamMemberDto

/**
 * The defaults describe a loading screen with no members and the invite role preset to "manager".
 */
data class TeamUiState(
    val isLoading: Boolean = true,
    val isProject: Boolean = false,
    val isOwner: Boolean = false,
    val selfAccountId: Long? = null,
    val entityMembers: List<ManagerDto> = emptyList(),
    val otherMembers: List<OtherTeamMemberDto> = emptyList(),
    val membersCount: Int = 0,
    val membersLimit: Int? = null,
    val showInviteSheet: Boolean = false,
    val inviteEmail: String = "",
    val inviteRole: String = "manager",
    val isInviting: Boolean = false,
    val errorMessage: String? = null,
)
