package com.talravex.app.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talravex.app.feature.notifications.data.local.NotificationDao
import com.talravex.app.feature.notifications.data.local.NotificationEntity

/** The app's Room database: the notification center's local copy. */
@Database(entities = [NotificationEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}
