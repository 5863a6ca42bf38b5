/*
 * Serializable roles payload; an absent roles key decodes as an empty list.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SetManagerRolePayloadDto(
    val roles: List<String> = emptyList()
)
