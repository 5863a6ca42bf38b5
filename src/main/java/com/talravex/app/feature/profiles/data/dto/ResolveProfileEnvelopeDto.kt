/*
 * Serializable wrapper holding the ResolveProfileDto found under a top-level "data" key.
 */
package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResolveProfileEnvelopeDto(
    val data: ResolveProfileDto,
)
