/*
 * Decodes a JSON object whose required data key holds a CloneTemplateDto list.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClonePostEnvelopeDto(
    val data: List<CloneTemplateDto>,
)
