package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

// ---- Approval DTO -----------------------------------------------------------

@Serializable
data class PostApprovalDto(
    val status: String? = null,
    val show: Boolean = false,
    val waiting: Boolean = false,
)
