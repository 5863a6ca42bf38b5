package com.talravex.app.core.network

/**
 * Error reported by the backend: a code and message, whether a retry makes
 * sense, the offending field if any, and the HTTP status if known.
 */
data class ApiError(
  val code: String,
  val message: String,
  val retryable: Boolean,
  val field: String? = null,
  val httpStatus: Int? = null,
)
