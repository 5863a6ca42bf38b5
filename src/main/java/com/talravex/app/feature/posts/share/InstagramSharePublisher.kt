/*
 * Hands a media Uri to the Instagram app through an explicit Intent, choosing a reel, story or
 * plain send action from the flags, and reports a ShareOutcome. share checks availability first,
 * builds one intent, grants the package read access to the Uri, then starts the activity. Launch
 * errors are caught and returned as outcomes instead of being thrown.
 */
package com.talravex.app.feature.posts.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talravex.app.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InstagramSharePublisher @Inject constructor() : SharePublisher {

    override fun isAvailable(context: Context): Boolean =
        isPackageInstalled(context, PACKAGE)

    override fun share(
        context: Context,
        mediaUri: Uri,
        isVideo: Boolean,
        caption: String,
        isReels: Boolean,
        isStory: Boolean,
    ): ShareOutcome {
        if (!isAvailable(context)) return ShareOutcome.AppNotFound
        return try {
            val intent = when {
                // isReels is tested before isStory, so a call with both flags set opens the reel
                // action.
                isReels -> {
                    Intent(ACTION_ADD_TO_REEL).apply {
                        setPackage(PACKAGE)
                        type = if (isVideo) "video/*" else "image/*"
                        putExtra(Intent.EXTRA_STREAM, mediaUri)
                        // The reel intent sends the app id under the platform extra, while the
                        // story intent sends the same string resource under source_application.
                        putExtra(EXTRA_APPLICATION_ID, context.getString(R.string.facebook_app_id))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // NEW_TASK lets startActivity work when the given context is not an
                        // Activity, such as an application context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                isStory -> {
                    Intent(ACTION_ADD_TO_STORY).apply {
                        setPackage(PACKAGE)
                        // setDataAndType is used because setting data and type separately would
                        // clear the one set first.
                        setDataAndType(mediaUri, if (isVideo) "video/*" else "image/*")
                        putExtra(EXTRA_SOURCE_APPLICATION, context.getString(R.string.facebook_app_id))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                else -> {
                    Intent(Intent.ACTION_SEND).apply {
                        setPackage(PACKAGE)
                        type = if (isVideo) "video/*" else "image/*"
                        putExtra(Intent.EXTRA_STREAM, mediaUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            }
            // Grant URI permission to the receiving app
            context.grantUriPermission(PACKAGE, mediaUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
            ShareOutcome.Success
        } catch (_: ActivityNotFoundException) {
            ShareOutcome.AppNotFound
        } catch (e: Exception) {
            // Any other error, such as a SecurityException, becomes Failed with its message, which
            // may be null.
            ShareOutcome.Failed(e.message)
        }
    }

    companion object {
        private const val PACKAGE = "com.instagram.android"
        private const val ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val ACTION_ADD_TO_REEL = "com.instagram.share.ADD_TO_REEL"
        private const val EXTRA_APPLICATION_ID = "com.instagram.platform.extra.APPLICATION_ID"
        private const val EXTRA_SOURCE_APPLICATION = "source_application"
    }
}
