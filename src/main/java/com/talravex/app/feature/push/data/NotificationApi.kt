/*
 * Declares a Retrofit POST endpoint that sends device registration bodies.
 */
package com.talravex.app.feature.push.data

import com.talravex.app.feature.push.data.dto.RegisterDeviceRequestDto

import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("notifications/device")
    suspend fun registerDevice(@Body request: RegisterDeviceRequestDto)
}
