package com.talravex.app.feature.profilegroups.data.dto

import kotlinx.serialization.Serializable

/** Request body */
@Serializable
data class SortProfileGroupRequestDto(
    val uuid: String,
    val index: Int,
)
