/*
 * Decodes a batch post setup; missing keys default to "feed" and empty lists.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitBatchDto(
    val post_type: String = "feed",
    val posting_types: List<String> = emptyList(),
    val profiles: List<PostInitBatchMemberDto> = emptyList(),
)
