/*
 * One selectable aspect ratio, whose ratio text is decoded through LenientRatioSerializer.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitMediaRatioDto(
    val identifier: String,
    val defaultName: String,
    @Serializable(with = LenientRatioSerializer::class)
    val ratio: String, // number as string or "*" for custom
) {
    val isCustom: Boolean get() = ratio == "*"
    val numericRatio: Double? get() = ratio.toDoubleOrNull()
}
