/*
 * Downloads an update APK into the app cache and hands it to the system installer, reporting the
 * outcome as an ApkInstallResult. The install permission is checked first, so a caller that gets
 * NeedInstallPermission can open installPermissionSettingsIntent and retry later. Each download
 * replaces one fixed cache file.
 */
package com.talravex.app.feature.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.talravex.app.core.network.openStreamWithTimeouts
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ApkInstaller @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun canRequestPackageInstalls(): Boolean = context.packageManager.canRequestPackageInstalls()

    fun installPermissionSettingsIntent(): Intent =
        Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.packageName}")
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Runs on the IO dispatcher for blocking network and file work; any exception becomes Failed,
     * and Started only means the installer screen was launched.
     */
    suspend fun downloadAndInstall(apkUrl: String): ApkInstallResult = withContext(Dispatchers.IO) {
        if (!canRequestPackageInstalls()) {
            return@withContext ApkInstallResult.NeedInstallPermission
        }
        try {
            val dir = File(context.cacheDir, "apk").apply { mkdirs() }
            val file = File(dir, "talravex-update.apk")
            if (file.exists()) {
                file.delete()
            }
            URL(apkUrl).openStreamWithTimeouts().use { input ->
                FileOutputStream(file).use { out ->
                    input.copyTo(out)
                }
            }
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the result is Failed.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Lets the installer read the content URI it is given.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
            ApkInstallResult.Started
        } catch (e: Exception) {
            ApkInstallResult.Failed(e.message)
        }
    }
}
