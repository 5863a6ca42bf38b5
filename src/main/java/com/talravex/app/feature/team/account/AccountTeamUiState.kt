package com.talravex.app.feature.team.account

import com.talravex.app.feature.team.data.dto.TeamMemberDto

/**
 * State for the account's team screen.
 */
data class AccountTeamUiState(
    val isLoading: Boolean = true,
    val members: List<TeamMemberDto> = emptyList(),
    val errorMessage: String? = null,
)
