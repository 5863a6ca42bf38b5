/*
 * Serializable team member; account_id is required, while absent email, name and status default to
 * null.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OtherTeamMemberDto(
    val account_id: Long,
    val email: String? = null,
    val name: String? = null,
    val status: String? = null
)
