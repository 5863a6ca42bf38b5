/*
 * Serializable response wrapper where a missing data field decodes to a default-constructed
 * payload.
 */
package com.talravex.app.feature.team.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SetManagerRoleResponseDto(
    val data: SetManagerRolePayloadDto = SetManagerRolePayloadDto(),
)
