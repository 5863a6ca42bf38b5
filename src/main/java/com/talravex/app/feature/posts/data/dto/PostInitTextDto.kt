/*
 * Holds the optional char_limit and hash_limit values; absent JSON fields decode as null.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PostInitTextDto(
    val char_limit: Int? = null,
    val hash_limit: Int? = null,
)
