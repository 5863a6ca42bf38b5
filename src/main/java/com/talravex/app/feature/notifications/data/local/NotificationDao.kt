package com.talravex.app.feature.notifications.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    /**
     * REPLACE deletes the clashing row before inserting, so the incoming entity's isRead
     * overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: NotificationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<NotificationEntity>)

    @Query("SELECT * FROM notifications WHERE createdAt >= :cutoffEpochSeconds ORDER BY createdAt DESC")
    fun observeAll(cutoffEpochSeconds: Long): Flow<List<NotificationEntity>>

    @Query("SELECT COUNT(*) FROM notifications WHERE isRead = 0 AND createdAt >= :cutoffEpochSeconds")
    fun observeUnreadCount(cutoffEpochSeconds: Long): Flow<Int>

    @Query("UPDATE notifications SET isRead = 1 WHERE id = :id")
    suspend fun markRead(id: String)

    @Query("UPDATE notifications SET isRead = 1")
    suspend fun markAllRead()

    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM notifications WHERE createdAt < :cutoffEpochSeconds")
    suspend fun deleteOlderThan(cutoffEpochSeconds: Long)

    /**
     * Rows flagged isLocalOnly always survive. An empty ids list removes every other row, because
     * SQLite accepts an empty NOT IN list.
     */
    @Query("DELETE FROM notifications WHERE isLocalOnly = 0 AND id NOT IN (:ids)")
    suspend fun deleteNotIn(ids: List<String>)

    /**
     * Keeps isLocalOnly rows, despite the name.
     */
    @Query("DELETE FROM notifications WHERE isLocalOnly = 0")
    suspend fun deleteAll()
}
