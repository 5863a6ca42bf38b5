package com.talravex.app.feature.notifications.data.dto

import kotlinx.serialization.Serializable

/**
 * A response with no data field decodes to an empty list instead of failing.
 */
@Serializable
data class NotificationListEnvelopeDto(val data: List<NotificationItemDto> = emptyList())
