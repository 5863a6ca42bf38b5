package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

/**
 * Запрос на смену порядка профиля: идентификатор профиля и его новый
 * порядковый индекс.
 */
@Serializable
data class ProfileSortRequestDto(
    val profile_id: Long,
    val new_index: Int,
)
