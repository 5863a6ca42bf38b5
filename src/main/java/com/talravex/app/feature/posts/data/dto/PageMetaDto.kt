/*
 * Holds decoded pagination counters; no field has a default, so any missing one fails decoding.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PageMetaDto(
    val total: Int,
    val page: Int,
    val limit: Int,
    val pages: Int,
)
