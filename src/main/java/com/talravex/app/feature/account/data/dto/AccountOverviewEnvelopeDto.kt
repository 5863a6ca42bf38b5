/*
 * Wraps an AccountOverviewDto under a required "data" key for kotlinx.serialization decoding.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountOverviewEnvelopeDto(
    val data: AccountOverviewDto,
)
