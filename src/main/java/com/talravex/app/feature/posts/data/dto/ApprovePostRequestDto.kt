/*
 * Serializable body for the approve endpoint, whose status uses one of the two constants.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApprovePostRequestDto(
    val status: String,
) {
    companion object {
        const val STATUS_OK = "ok"
        const val STATUS_REJECT = "reject"
    }
}
