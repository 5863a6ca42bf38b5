/*
 * Pairs optional user and account payloads; either key may be absent, decoding as null.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountOverviewDto(
    val user: UserDto? = null,
    val account: AccountDto? = null,
)
