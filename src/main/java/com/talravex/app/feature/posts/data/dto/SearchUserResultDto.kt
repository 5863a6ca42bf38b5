/*
 * Serializable user search result; a missing full_name or profile_pic_url decodes as null.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchUserResultDto(
    val id: String,
    val username: String,
    val full_name: String? = null,
    val profile_pic_url: String? = null,
)
