/*
 * Runs a suspending API call and turns its result or a known failure into an ApiResult. HTTP
 * errors are decoded from the server's error envelope when possible, while network and parse
 * failures map to fixed localized messages.
 */
package com.talravex.app.core.network

import android.content.Context
import android.util.Log
import com.talravex.app.R
import java.io.IOException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

private const val TAG = "SafeApiCall"

/**
 * Only HttpException, IOException and SerializationException are caught; any other exception,
 * including coroutine cancellation, propagates to the caller.
 */
suspend fun <T> safeApiCall(
    json: Json,
    context: Context,
    apiCall: suspend () -> T,
): ApiResult<T> = try {
    ApiResult.Success(apiCall())
} catch (e: HttpException) {
    ApiResult.Failure(parseHttpError(json, context, e))
} catch (e: IOException) {
    ApiResult.Failure(
        ApiError(
            code = "network_error",
            message = context.getString(R.string.common_network_error),
            retryable = true,
        ),
    )
} catch (e: SerializationException) {
    // Reached when a successful response body fails to decode into T.
    Log.w(TAG, "JSON parse failed after HTTP success", e)
    ApiResult.Failure(
        ApiError(
            code = "parse_error",
            message = context.getString(R.string.common_unknown_error),
            retryable = true,
        ),
    )
}

private fun parseHttpError(json: Json, context: Context, e: HttpException): ApiError {
    // The error body can be read only once, so it is consumed here and nowhere else.
    val body = e.response()?.errorBody()?.string()
    val parsed = body?.let {
        // A missing, non-JSON or differently shaped body yields null instead of throwing.
        runCatching { json.decodeFromString(ApiErrorEnvelopeDto.serializer(), it) }.getOrNull()
    }

    return if (parsed != null) {
        ApiError(
            code = parsed.error.code,
            message = parsed.error.message,
            retryable = parsed.error.retryable,
            field = parsed.error.field,
            httpStatus = e.code(),
        )
    } else {
        // The HTTP status is kept even when the body cannot be parsed.
        ApiError(
            code = "unknown_error",
            message = context.getString(R.string.common_unknown_error),
            retryable = false,
            httpStatus = e.code(),
        )
    }
}
