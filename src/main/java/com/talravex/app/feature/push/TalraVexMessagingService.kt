/*
 * Receives Firebase push tokens and data messages and handles each on a background coroutine
 * scope. A new token is registered with the backend together with the stored device id. Each data
 * message that has a body gets its profile reference resolved when no platform is given, is saved
 * to notification history, and is then shown as a system notification only if permission is
 * granted, optionally with a downloaded big picture.
 */
package com.talravex.app.feature.push

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.talravex.app.MainActivity
import com.talravex.app.R
import com.talravex.app.core.datastore.SettingsDataStore
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.openStreamWithTimeouts
import com.talravex.app.feature.notifications.data.NotificationCenterRepository
import com.talravex.app.feature.notifications.data.local.NotificationEntity
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.push.data.NotificationRepository
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TalraVexMessagingService : Hilt_TalraVexMessagingService() {

    companion object {
        /**
         * Keys of the extras placed on the MainActivity intent, which are set only when both a
         * profile id and a post id are present.
         */
        const val EXTRA_PROFILE_ID = "push_profile_id"
        const val EXTRA_POST_ID = "push_post_id"
        const val EXTRA_PLATFORM = "push_platform"
    }
    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var notificationCenterRepository: NotificationCenterRepository

    @Inject
    lateinit var settingsDataStore: SettingsDataStore

    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * SupervisorJob keeps one failed token or message job from cancelling the others; the IO
     * dispatcher suits the network, database and image download work done here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            val deviceId = settingsDataStore.getOrCreateDeviceId()
            notificationRepository.registerDevice(deviceId, token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        // Messages without a body are dropped entirely: they are neither stored nor shown.
        val body = data["body"] ?: return
        val title = data["title"] ?: getString(R.string.app_name)
        val channel = PushChannel.fromWireValue(data["channel"])
        val image = data["image"]
        val profileId = data["profileId"]
        val postId = data["postId"]
        val platform = data["platform"]
        val targetUrl = data["url"]
        // Any payload that carries a type key is flagged local-only in history, whatever that
        // key's value is.
        val isLocalOnly = data["type"] != null
        // A missing id is replaced by a random UUID, so two deliveries that both lack an id end up
        // with different ids.
        val notificationId = data["notificationId"] ?: UUID.randomUUID().toString()

        scope.launch {
            // Without a platform the profile id is an OmniPub object id; resolve it to the profile id and platform
            var resolvedProfileId = profileId
            var resolvedPlatform = platform

            // Resolution runs only when a profile id arrives without a platform; on success both
            // values are replaced together, and on failure the raw id is kept while platform stays
            // null.
            if (resolvedProfileId != null && resolvedPlatform == null) {
                when (val res = profileRepository.resolveByOmnipubObjectId(resolvedProfileId)) {
                    is ApiResult.Success -> {
                        resolvedProfileId = res.data.id
                        resolvedPlatform = res.data.platform
                    }
                    is ApiResult.Failure -> {
                        // Keep objectId if resolution fails
                    }
                }
            }

            // Save to history regardless of permission
            val notificationEntity = NotificationEntity(
                id = notificationId,
                channel = channel.id,
                title = title,
                body = body,
                image = image,
                profileId = resolvedProfileId,
                postId = postId,
                platform = resolvedPlatform,
                url = targetUrl,
                isRead = false,
                createdAt = System.currentTimeMillis() / 1000,
                isLocalOnly = isLocalOnly
            )
            // The entity's createdAt is in epoch seconds, computed as currentTimeMillis divided by
            // 1000.
            notificationCenterRepository.insertFromPush(notificationEntity)

            // Show system notification
            showNotification(
                channel = channel,
                title = title,
                body = body,
                image = image,
                profileId = resolvedProfileId,
                postId = postId,
                platform = resolvedPlatform,
                notificationId = notificationId
            )
        }
    }

    private suspend fun showNotification(
        channel: PushChannel,
        title: String,
        body: String,
        image: String?,
        profileId: String?,
        postId: String?,
        platform: String?,
        notificationId: String
    ) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is required when starting an activity from a non-activity context;
            // CLEAR_TOP closes any activities above an existing MainActivity in its task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Extras are added only for a profile-and-post pair, and platform may still be null
            // here if resolution failed or no platform was sent.
            if (profileId != null && postId != null) {
                putExtra(EXTRA_PROFILE_ID, profileId)
                putExtra(EXTRA_POST_ID, postId)
                putExtra(EXTRA_PLATFORM, platform)
            }
        }
        // The id's hash serves as both request code and notification id, so a repeated
        // notification id updates the same PendingIntent extras and replaces the earlier
        // notification; FLAG_IMMUTABLE is needed on newer Android releases.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, channel.id)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_brand_mark_white)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // The image download runs inline on the IO dispatcher and delays posting until it ends; a
        // failed or undecodable image leaves a plain text notification.
        val bitmap = if (image != null) fetchBitmap(image) else null
        bitmap?.let {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(it)
                    .setBigContentTitle(title)
                    .setSummaryText(body)
            )
        }

        with(NotificationManagerCompat.from(this)) {
            notify(notificationId.hashCode(), builder.build())
        }
    }

    /**
     * Any exception from opening or decoding the stream becomes null, and decodeStream also
     * returns null for data it cannot decode.
     */
    private fun fetchBitmap(url: String): Bitmap? = runCatching {
        URL(url).openStreamWithTimeouts().use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
