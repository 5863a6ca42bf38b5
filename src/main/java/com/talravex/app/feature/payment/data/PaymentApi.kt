/*
 * Retrofit suspend call that fetches mobile payment access settings wrapped in a data envelope.
 */
package com.talravex.app.feature.payment.data

import com.talravex.app.feature.payment.data.dto.PaymentMobileAccessEnvelopeDto
import retrofit2.http.GET

interface PaymentApi {
    @GET("payments/mobile-access")
    suspend fun getMobileAccess(): PaymentMobileAccessEnvelopeDto
}
