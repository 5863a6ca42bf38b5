package com.talravex.app.core.network

import kotlinx.serialization.Serializable

/** Error body of a failed call: `{ "error": { code, message, retryable, field } }`. */
@Serializable
internal data class ApiErrorEnvelopeDto(
  val error: ApiErrorBodyDto,
)
