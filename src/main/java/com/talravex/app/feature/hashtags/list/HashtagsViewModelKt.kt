/*
 * Counts a hashtag group's tags as the number of entries that tagList returns.
 */
@file:JvmName("HashtagsViewModelKt")

package com.talravex.app.feature.hashtags.list

import com.talravex.app.feature.hashtags.data.dto.HashtagCategoryDto
import com.talravex.app.feature.hashtags.data.dto.tagList

fun HashtagCategoryDto.tagCount(): Int = tagList().size
