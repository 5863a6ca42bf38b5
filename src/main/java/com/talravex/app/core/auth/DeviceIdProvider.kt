/*
 * Exposes the device id held by TokenStore and a display name built from the manufacturer and
 * model.
 */
package com.talravex.app.core.auth

import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceIdProvider @Inject constructor(
    private val tokenStore: TokenStore,
) {
    val deviceId: String get() = tokenStore.deviceId()
    val deviceName: String get() = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
}
