/*
 * Wraps one AccountDto under a required "data" key for kotlinx.serialization decoding.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountEnvelopeDto(
    val data: AccountDto,
)
