/*
 * Wraps a token pair under a required data key when serialized.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TokenPairEnvelopeDto(
    val data: TokenPairDto,
)
