/*
 * Wraps the session list that JSON carries under a top-level data key.
 */
package com.talravex.app.feature.auth.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SessionsEnvelopeDto(val data: List<SessionDto>)
