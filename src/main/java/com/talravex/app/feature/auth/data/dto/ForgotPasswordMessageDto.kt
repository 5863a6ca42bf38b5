/*
 * Holds a single message string decoded from a JSON response.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordMessageDto(val message: String)
