package com.talravex.app.core.network

/** Outcome of a backend call: the decoded data, or the [ApiError] that safeApiCall read. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val error: ApiError) : ApiResult<Nothing>()
}
