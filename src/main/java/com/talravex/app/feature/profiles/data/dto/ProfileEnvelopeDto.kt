/*
 * Wraps a single ProfileDto under a "data" key so kotlinx.serialization can decode it.
 */
package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileEnvelopeDto(
    val data: ProfileDto,
)
