package com.talravex.app.core.network

import java.io.InputStream
import java.net.URL

/**
 * Opens the URL for a plain download (an APK, shared media, a push's image) with connect and read
 * timeouts, so a stalled network ends in an IOException instead of blocking forever.
 */
internal fun URL.openStreamWithTimeouts(): InputStream = openConnection().apply {
    connectTimeout = 15_000
    readTimeout = 30_000
}.getInputStream()
