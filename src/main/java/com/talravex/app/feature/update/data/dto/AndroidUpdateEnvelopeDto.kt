/*
 * Wraps the update result under a data key, which has no default and so must be present when
 * decoding.
 */
package com.talravex.app.feature.update.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AndroidUpdateEnvelopeDto(
    val data: AndroidUpdateDto,
)
