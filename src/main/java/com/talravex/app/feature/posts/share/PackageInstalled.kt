package com.talravex.app.feature.posts.share

import android.content.Context
import android.content.pm.PackageManager

/** Whether [packageName] is installed and visible to this app (see `<queries>` in the manifest). */
internal fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (_: PackageManager.NameNotFoundException) {
    false
}
