/*
 * Retrofit suspend endpoints for the notification center: fetch the list, mark one or all
 * notifications as read, and delete one by id.
 */
package com.talravex.app.feature.notifications.data

import com.talravex.app.feature.notifications.data.dto.NotificationListEnvelopeDto
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationCenterApi {
    /**
     * Returns the whole list wrapped in an envelope DTO; no paging parameters are sent.
     */
    @GET("notifications")
    suspend fun list(): NotificationListEnvelopeDto

    @POST("notifications/{id}/read")
    suspend fun markRead(@Path("id") id: String)

    @POST("notifications/read-all")
    suspend fun markAllRead()

    @DELETE("notifications/{id}")
    suspend fun delete(@Path("id") id: String)
}
