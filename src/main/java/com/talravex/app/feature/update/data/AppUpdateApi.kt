/*
 * Declares the Retrofit endpoint that fetches Android update metadata as an envelope.
 */
package com.talravex.app.feature.update.data

import com.talravex.app.feature.update.data.dto.AndroidUpdateEnvelopeDto
import retrofit2.http.GET

interface AppUpdateApi {
    @GET("app/android-update")
    suspend fun getAndroidUpdate(): AndroidUpdateEnvelopeDto
}
