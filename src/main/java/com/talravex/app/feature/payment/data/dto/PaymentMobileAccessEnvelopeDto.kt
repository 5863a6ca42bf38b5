/*
 * Serializable wrapper whose data field has no default, so it must be present.
 */
package com.talravex.app.feature.payment.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMobileAccessEnvelopeDto(
    val data: PaymentMobileAccessDto,
)
