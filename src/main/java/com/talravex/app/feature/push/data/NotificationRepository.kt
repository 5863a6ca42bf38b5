/*
 * Registers a device uuid and push token with the backend. It wraps the suspend API call in
 * safeApiCall, passing the shared Json and the application Context, so callers receive an
 * ApiResult rather than the raw call outcome.
 */
package com.talravex.app.feature.push.data

import android.content.Context

import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.push.data.dto.RegisterDeviceRequestDto

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

@Singleton
class NotificationRepository @Inject constructor(
    private val notificationApi: NotificationApi,
    private val json: Json,
    @ApplicationContext private val context: Context,
) {
    suspend fun registerDevice(uuid: String, token: String): ApiResult<Unit> =
        safeApiCall(json, context) {
            // The endpoint returns Unit, so a successful ApiResult carries no payload.
            notificationApi.registerDevice(RegisterDeviceRequestDto(uuid = uuid, token = token))
        }
}
