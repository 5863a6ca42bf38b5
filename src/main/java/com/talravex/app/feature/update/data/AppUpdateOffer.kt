package com.talravex.app.feature.update.data

/** Update offer built from the server's Android update metadata. */
data class AppUpdateOffer(
    val latestVersionName: String,
    val apkUrl: String,
    val forceUpdate: Boolean,
    val releaseNotes: String?,
)
