/*
 * Sends the device's current Firebase messaging token to the backend. fetchToken turns the
 * Firebase task into a coroutine result, and the token is then registered together with a device
 * id taken from SettingsDataStore.
 */
package com.talravex.app.feature.push

import com.google.firebase.messaging.FirebaseMessaging
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.feature.push.data.NotificationRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Регистрация текущего FCM-токена на бэкенде вместе с идентификатором устройства.
 */
@Singleton
class PushTokenRegistrar @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val settingsDataStore: SettingsDataStore,
) {
    suspend fun registerCurrentToken() {
        // A failed token fetch ends the call here quietly, so nothing is sent to the backend.
        val token = fetchToken() ?: return
        val deviceId = settingsDataStore.getOrCreateDeviceId()
        notificationRepository.registerDevice(deviceId, token)
    }

    /**
     * Both listeners resume the coroutine, so a failure yields null instead of throwing an
     * exception.
     */
    private suspend fun fetchToken(): String? = suspendCancellableCoroutine { cont ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> cont.resume(token) }
            .addOnFailureListener { cont.resume(null) }
    }
}
