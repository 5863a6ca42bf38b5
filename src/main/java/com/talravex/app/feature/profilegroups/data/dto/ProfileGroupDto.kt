/*
 * Serializable group record in which only uuid and name are required; collapsed, sort, color and
 * items take their defaults when missing from the decoded input.
 */
package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileGroupDto(
    val uuid: String,
    val name: String,
    val collapsed: Boolean = false,
    val sort: Int = 0,
    val color: String? = null,
    val items: List<ProfileGroupItemDto> = emptyList(),
)
