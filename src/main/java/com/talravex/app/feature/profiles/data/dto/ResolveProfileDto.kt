package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

/**
 * Найденная учётка: `id` и `platform` обязательны, `name` и `username`
 * могут отсутствовать.
 */
@Serializable
data class ResolveProfileDto(
    val id: String,
    val platform: String,
    val name: String? = null,
    val username: String? = null,
)
