/*
 * Carries an upload token plus an upload_url that stays null when the payload omits it.
 */
package com.talravex.app.feature.media.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UploadUrlDataDto(
    val token: String,
    val upload_url: String? = null,
)
