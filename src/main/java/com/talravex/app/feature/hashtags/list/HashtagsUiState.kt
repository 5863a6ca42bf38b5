/*
 * Immutable screen state: it starts loading, with no groups, no error and an empty new-group
 * title.
 */
package com.talravex.app.feature.hashtags.list

import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryDto

data class HashtagsUiState(
    val isLoading: Boolean = true,
    val groups: List<HashtagCategoryDto> = emptyList(),
    val errorMessage: String? = null,
    val newGroupTitle: String = "",
)
