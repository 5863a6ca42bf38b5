/*
 * Serializable payment access payload; any field missing from the JSON decodes as in-app
 * disallowed or null.
 */
package com.talravex.app.feature.payment.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMobileAccessDto(
    val allow_in_app: Boolean = false,
    val url: String? = null,
    val message: String? = null,
    val button_title: String? = null,
)
