package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.json.JsonObject

/**
 * Server side of a place search result. The app never reads it: it is kept whole, every key
 * included, and sent back unchanged in [LocationValueDto.backData].
 */
typealias LocationBackDataDto = JsonObject
