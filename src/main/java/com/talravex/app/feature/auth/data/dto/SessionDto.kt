/*
 * Describes one login session as decoded from JSON.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

/**
 * Absent last_used_at becomes null; absent is_current becomes false.
 */
@Serializable
data class SessionDto(
    val id: Long,
    val device_name: String,
    val device_id: String,
    val created_at: String,
    val last_used_at: String? = null,
    val is_current: Boolean = false
)
