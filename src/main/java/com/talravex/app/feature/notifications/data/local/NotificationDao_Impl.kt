package com.talravex.app.feature.notifications.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class NotificationDao_Impl(
  private val db: RoomDatabase,
) : NotificationDao {
  private val insertAdapter: EntityInsertAdapter<NotificationEntity> = object :
      EntityInsertAdapter<NotificationEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `notifications` (`id`,`channel`,`title`,`body`,`image`,`profileId`,`postId`,`platform`,`url`,`isRead`,`createdAt`,`isLocalOnly`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind positions 1 to 12 must follow the column order in createQuery. Reordering either side
    // shifts values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.channel)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.body)
      val _tmpImage: String? = entity.image
      if (_tmpImage == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpImage)
      }
      val _tmpProfileId: String? = entity.profileId
      if (_tmpProfileId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpProfileId)
      }
      val _tmpPostId: String? = entity.postId
      if (_tmpPostId == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPostId)
      }
      val _tmpPlatform: String? = entity.platform
      if (_tmpPlatform == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpPlatform)
      }
      val _tmpUrl: String? = entity.url
      if (_tmpUrl == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpUrl)
      }
      // Booleans are stored as integers 0 or 1, the form that the isRead = 0 and isLocalOnly = 0
      // filters compare against.
      val _tmp: Int = if (entity.isRead) 1 else 0
      statement.bindLong(10, _tmp.toLong())
      statement.bindLong(11, entity.createdAt)
      val _tmp_1: Int = if (entity.isLocalOnly) 1 else 0
      statement.bindLong(12, _tmp_1.toLong())
    }
  }

  public override suspend fun upsert(entity: NotificationEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, entity)
  }

  /**
   * The whole list is written inside one transaction, so a failure partway leaves none of the
   * batch applied.
   */
  public override suspend fun upsertAll(entities: List<NotificationEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, entities)
  }

  public override fun observeAll(cutoffEpochSeconds: Long): Flow<List<NotificationEntity>> {
    val _sql: String = "SELECT * FROM notifications WHERE createdAt >= ? ORDER BY createdAt DESC"
    // The block runs again and emits a new list whenever the notifications table changes. The
    // cutoff stays fixed for the life of the returned Flow, so a long-lived collector keeps
    // showing rows that later fall behind a newer cutoff.
    return createFlow(db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, cutoffEpochSeconds)
        // Columns are found by name, so the column order of SELECT * does not matter. A missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "postId")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsLocalOnly: Int = getColumnIndexOrThrow(_stmt, "isLocalOnly")
        val _result: MutableList<NotificationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotificationEntity
          val _tmpId: String
          // Only the five nullable fields are checked with isNull. The first four columns are read
          // directly as strings.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChannel: String
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpProfileId: String?
          if (_stmt.isNull(_columnIndexOfProfileId)) {
            _tmpProfileId = null
          } else {
            _tmpProfileId = _stmt.getText(_columnIndexOfProfileId)
          }
          val _tmpPostId: String?
          if (_stmt.isNull(_columnIndexOfPostId)) {
            _tmpPostId = null
          } else {
            _tmpPostId = _stmt.getText(_columnIndexOfPostId)
          }
          val _tmpPlatform: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmpPlatform = null
          } else {
            _tmpPlatform = _stmt.getText(_columnIndexOfPlatform)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpIsRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          // Any non-zero value reads as true, not only 1.
          _tmpIsRead = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsLocalOnly: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsLocalOnly).toInt()
          _tmpIsLocalOnly = _tmp_1 != 0
          _item =
              NotificationEntity(_tmpId,_tmpChannel,_tmpTitle,_tmpBody,_tmpImage,_tmpProfileId,_tmpPostId,_tmpPlatform,_tmpUrl,_tmpIsRead,_tmpCreatedAt,_tmpIsLocalOnly)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeUnreadCount(cutoffEpochSeconds: Long): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM notifications WHERE isRead = 0 AND createdAt >= ?"
    return createFlow(db, false, arrayOf("notifications")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, cutoffEpochSeconds)
        val _result: Int
        // COUNT(*) returns one row even when nothing matches, so the 0 branch covers only an empty
        // result set.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markRead(id: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET isRead = 1 WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Marks every row, including rows older than the cutoff that the observers use.
   */
  public override suspend fun markAllRead(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE notifications SET isRead = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteById(id: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * A row whose createdAt equals the cutoff is kept. This matches the inclusive >= filter in the
   * observers.
   */
  public override suspend fun deleteOlderThan(cutoffEpochSeconds: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE createdAt < ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, cutoffEpochSeconds)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The placeholder count depends on ids.size, so the SQL is built on each call, before the
   * transaction starts. Three ids give "NOT IN (?,?,?)". Zero ids give "NOT IN ()", which matches
   * every non-local row.
   */
  public override suspend fun deleteNotIn(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM notifications WHERE isLocalOnly = 0 AND id NOT IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes start at 1 and follow the placeholder order.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM notifications WHERE isLocalOnly = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Every column maps to text or an integer, so no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
