/*
 * Serializable account-settings request body; every field is optional and defaults to null, so
 * callers may set any subset.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountSettingsRequestDto(
    val language: String? = null,
    val timezone: String? = null,
    val timeFormat: Int? = null,
    val dateFormat: Int? = null,
)
