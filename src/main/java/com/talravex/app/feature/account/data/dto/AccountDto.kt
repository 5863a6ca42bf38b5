/*
 * Holds account details and subscription plan data in a kotlinx.serialization model, whose
 * snake_case property names act as the serialized keys.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes and leaves that
 * field null.
 */
@Serializable
data class AccountDto(
    val account_id: Long? = null,
    val mail: String? = null,
    val timezone: String? = null,
    val language: String? = null,
    val is_password_exist: Boolean? = null,
    val is_email_verified: Boolean? = null,
    val plan_name: String? = null,
    val plan_active: Boolean? = null,
    val is_trial: Boolean? = null,
    val finish_plan: String? = null,
    val limit_publishing_profile: Int? = null,
    val limit_team_members: Int? = null,
    val time_format: Int? = null,
    val date_format: Int? = null,
)
