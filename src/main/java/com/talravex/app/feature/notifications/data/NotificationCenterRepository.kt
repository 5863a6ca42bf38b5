package com.talravex.app.feature.notifications.data

import android.content.Context
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.notifications.data.dto.NotificationItemDto
import com.talravex.app.feature.notifications.data.local.NotificationDao
import com.talravex.app.feature.notifications.data.local.NotificationEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

private const val RETENTION_DAYS: Long = 14

/**
 * Источник правды для центра уведомлений — локальная Room.
 *   • [refresh] — pull GET → upsert + cleanup старше 14 дней.
 *   • [observeAll] — Flow для UI.
 *   • [insertFromPush] — сразу пишем пришедшее push-уведомление в Room,
 *     чтобы UI обновился без сетевого запроса.
 *   • [markRead]/[markAllRead] — оптимистично локально + best-effort POST.
 *   • [delete] — локально DELETE + best-effort DELETE на бэк.
 */
@Singleton
class NotificationCenterRepository @Inject constructor(
    private val api: NotificationCenterApi,
    private val dao: NotificationDao,
    private val json: Json,
    @ApplicationContext private val context: Context,
) {
    /**
     * The cutoff is computed once per call, so a collected Flow keeps that window until observeAll
     * is called again.
     */
    fun observeAll(): Flow<List<NotificationEntity>> = dao.observeAll(cutoff())

    fun observeUnreadCount(): Flow<Int> = dao.observeUnreadCount(cutoff())

    /**
     * Поведение на ошибках: при [ApiResult.Failure] кеш не трогаем,
     * чтобы не затирать актуальную историю.
     */
    suspend fun refresh() {
        val result = safeApiCall(json, context) { api.list() }
        when (result) {
            is ApiResult.Success -> {
                val readIds = dao.observeAll(cutoff()).first().filter { it.isRead }.map { it.id }.toSet()
                val items = result.data.data.map { it.toEntity() }
                    .map { if (it.id in readIds) it.copy(isRead = true) else it }
                dao.upsertAll(items)
                if (items.isEmpty()) {
                    // Сервер вернул пустой список — стираем кеш полностью.
                    dao.deleteAll()
                } else {
                    // Rows missing from the server response are removed, so the cache mirrors the
                    // server list. Upsert runs first so no listed item is lost.
                    dao.deleteNotIn(items.map { it.id })
                }
                // Runs after the upsert, so items the server returns past the retention window are
                // still removed.
                dao.deleteOlderThan(cutoff())
            }
            is ApiResult.Failure -> Unit
        }
    }

    /** Push-приём: записать пришедшее push-уведомление сразу в Room. */
    suspend fun insertFromPush(entity: NotificationEntity) {
        dao.upsert(entity)
        // Trim after inserting, so a push with an old createdAt does not stay.
        dao.deleteOlderThan(cutoff())
    }

    suspend fun markRead(id: String) {
        // Room updates first so the UI reacts at once. A failed POST is ignored and the local read
        // state stays.
        dao.markRead(id)
        safeApiCall(json, context) { api.markRead(id) }
    }

    suspend fun markAllRead() {
        dao.markAllRead()
        safeApiCall(json, context) { api.markAllRead() }
    }

    suspend fun delete(id: String) {
        dao.deleteById(id)
        safeApiCall(json, context) { api.delete(id) }
    }

    /**
     * Epoch seconds, not milliseconds: 14 days is 1,209,600 s, so at now = 1,700,000,000 the
     * cutoff is 1,698,790,400.
     */
    private fun cutoff(): Long = System.currentTimeMillis() / 1000 - TimeUnit.DAYS.toSeconds(RETENTION_DAYS)
}

internal fun NotificationItemDto.toEntity(): NotificationEntity = NotificationEntity(
    id = id,
    channel = channel,
    title = title,
    body = body,
    image = image,
    profileId = profileId,
    postId = postId,
    platform = platform,
    url = url,
    isRead = isViewed,
    createdAt = createdAt,
)
