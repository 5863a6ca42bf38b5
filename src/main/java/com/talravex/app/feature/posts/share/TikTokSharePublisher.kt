/*
 * Sends a media file to the installed TikTok app through an ACTION_SEND intent aimed at one of two
 * known package names. share first checks that a package is installed, then picks one and grants
 * it read access to the Uri. Launch errors are turned into ShareOutcome values. share accepts
 * caption, isReels and isStory but never reads them.
 */
package com.talravex.app.feature.posts.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Публикация в TikTok: открываем приложение TikTok через ACTION_SEND
 * с медиафайлом. Подпись в TikTok не передаётся.
 */
@Singleton
class TikTokSharePublisher @Inject constructor() : SharePublisher {

    override fun isAvailable(context: Context) =
        isPackageInstalled(context, PACKAGE_MUSICALLY) ||
            isPackageInstalled(context, PACKAGE_TRILL)

    override fun share(
        context: Context,
        mediaUri: Uri,
        isVideo: Boolean,
        caption: String,
        isReels: Boolean,
        isStory: Boolean,
    ): ShareOutcome {
        if (!isAvailable(context)) return ShareOutcome.AppNotFound
        // When both packages are installed, PACKAGE_MUSICALLY wins; the else branch can assume
        // PACKAGE_TRILL because isAvailable just confirmed that one of the two exists.
        val tiktokPkg = if (isPackageInstalled(context, PACKAGE_MUSICALLY)) {
            PACKAGE_MUSICALLY
        } else {
            PACKAGE_TRILL
        }
        return try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                setPackage(tiktokPkg)
                type = if (isVideo) "video/*" else "image/*"
                putExtra(Intent.EXTRA_STREAM, mediaUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // This explicit grant to tiktokPkg comes on top of the FLAG_GRANT_READ_URI_PERMISSION
            // flag on the intent, so the target package gets read access to mediaUri.
            context.grantUriPermission(tiktokPkg, mediaUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
            ShareOutcome.Success
        } catch (_: ActivityNotFoundException) {
            // The package check can pass while no activity accepts ACTION_SEND for this MIME type,
            // and that case is reported the same way as a missing app.
            ShareOutcome.AppNotFound
        } catch (e: Exception) {
            // Any other exception, such as a SecurityException from the grant or the launch,
            // becomes Failed with its message, which may be null.
            ShareOutcome.Failed(e.message)
        }
    }

    companion object {
        private const val PACKAGE_MUSICALLY = "com.zhiliaoapp.musically"
        private const val PACKAGE_TRILL = "com.ss.android.ugc.trill"
    }
}
