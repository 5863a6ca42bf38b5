package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

/**
 * DTO участника сущности.
 */
@Serializable
data class ManagerDto(
    val account_id: Long,
    val email: String? = null,
    val name: String? = null,
    val roles: List<String> = emptyList(),
    val enabled_push_notification: Boolean = false,
    val owner: Boolean = false,
)
