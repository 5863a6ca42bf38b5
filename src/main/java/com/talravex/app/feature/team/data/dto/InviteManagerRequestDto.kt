/*
 * Carries a manager invite request for kotlinx serialization, every field optional and null by
 * default.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

/**
 * Property names, including account_id, become the serialized keys exactly as written.
 */
@Serializable
data class InviteManagerRequestDto(
    val email: String? = null,
    val account_id: Long? = null,
    val role: String? = null,
    val name: String? = null,
)
