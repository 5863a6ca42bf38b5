/*
 * Immutable state for a hashtag group detail screen. The defaults describe a screen that is still
 * loading, with no title, tags, input or error, and with the copied and deleted flags unset.
 */
package com.talravex.app.feature.hashtags.detail

import com.talravex.app.feature.hashtags.data.dto.HashtagEntry

data class HashtagGroupDetailUiState(
    val isLoading: Boolean = true,
    val groupTitle: String = "",
    val tags: List<HashtagEntry> = emptyList(),
    val newTagText: String = "",
    val errorMessage: String? = null,
    val tagsCopied: Boolean = false,
    val deleted: Boolean = false,
)
