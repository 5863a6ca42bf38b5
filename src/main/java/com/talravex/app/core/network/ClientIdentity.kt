package com.talravex.app.core.network

import android.os.Build
import com.talravex.app.BuildConfig
import javax.inject.Inject

/** Who is calling: the OS and app version, sent as the User-Agent and on web pages the app opens. */
class ClientIdentity @Inject constructor() {
    val osName: String = "Android"

    val appVersion: String = BuildConfig.VERSION_NAME

    val userAgent: String
        get() = "TalraVex/$appVersion ($osName ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
