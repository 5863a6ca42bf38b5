/*
 * Serializable request body naming a profile by id, with an index that defaults to zero.
 */
package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BindProfileGroupRequestDto(
    val profile_id: Long,
    val index: Int = 0,
)
