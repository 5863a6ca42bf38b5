package com.talravex.app.core.network

import kotlinx.serialization.Serializable

/**
 * Serialized shape of a backend error body. `retryable` and `field` are
 * optional and default to `false` and `null`.
 */
@Serializable
internal data class ApiErrorBodyDto(
  val code: String,
  val message: String,
  val retryable: Boolean = false,
  val field: String? = null,
)
