/*
 * Registers one Android notification channel per PushChannel entry, with localized name and
 * description, in a single batch call, and returns without doing anything if the notification
 * service is unavailable.
 */
@file:JvmName("PushChannelKt")

package com.talravex.app.feature.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat

fun ensurePushChannels(context: Context) {
    val manager = ContextCompat.getSystemService(context, NotificationManager::class.java) ?: return
    manager.createNotificationChannels(
        PushChannel.entries.map { channel ->
            NotificationChannel(
                channel.id,
                context.getString(channel.nameRes),
                channel.importance,
            ).apply {
                description = context.getString(channel.descriptionRes)
            }
        }
    )
}
