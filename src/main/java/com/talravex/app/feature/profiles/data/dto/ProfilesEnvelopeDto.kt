package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

/**
 * Обёртка списка профилей: профили приходят под ключом `data`.
 */
@Serializable
data class ProfilesEnvelopeDto(
    val data: List<ProfileDto>,
)
