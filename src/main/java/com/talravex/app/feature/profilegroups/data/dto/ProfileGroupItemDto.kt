/*
 * Serializable group entry; a missing "sort" decodes as 0, while "entityId" is required.
 */
package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileGroupItemDto(
    val sort: Int = 0,
    val entityId: String,
)
