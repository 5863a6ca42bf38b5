/*
 * Turns PlannerApi responses into ApiResult values and unwraps each envelope's data list, so
 * callers get plain DTO lists. Every method except getOpenSlots goes straight through safeApiCall
 * with the injected Json and application Context. getOpenSlots first calls the API directly, so it
 * can treat HTTP 422 as an empty slot list. It falls back to safeApiCall only on other errors.
 */
package com.talravex.app.feature.planner.data

import android.content.Context

import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.planner.data.dto.CreatePlannerSettingRequestDto
import com.talravex.app.feature.planner.data.dto.PlannerSettingDto
import com.talravex.app.feature.planner.data.dto.PlannerSlotDto

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.serialization.json.Json

import retrofit2.HttpException

@Singleton
class PlannerRepository @Inject constructor(
    private val plannerApi: PlannerApi,
    private val json: Json,
    @ApplicationContext
    private val context: Context,
) {
    /**
     * Загружает открытые слоты планировщика:
     *  - `HttpException(422)` — возвращаем Success(emptyList()).
     *  - Любая другая `HttpException` или иное исключение (сеть, разбор ответа) — повторяем запрос через `safeApiCall`,
     *    который возвращает `Success` или `Failure`.
     */
    suspend fun getOpenSlots(profileId: String): ApiResult<List<PlannerSlotDto>> {
        return try {
            ApiResult.Success(plannerApi.getOpenSlots(profileId).data)
        } catch (e: HttpException) {
            // A 422 reply becomes Success with an empty list and returns at once, so no second
            // request is made.
            if (e.code() == 422) {
                return ApiResult.Success(emptyList())
            }
            // Any other HTTP status triggers a second request to the same endpoint. The caller
            // gets the outcome of that request, not the first error.
            when (val fallback = safeApiCall(json, context) { plannerApi.getOpenSlots(profileId) }) {
                is ApiResult.Success -> ApiResult.Success(fallback.data.data)
                is ApiResult.Failure -> fallback
            }
        } catch (e: CancellationException) {
            // This branch comes before the general Exception branch because CancellationException
            // is itself an Exception. Without it, a cancelled coroutine would be retried instead
            // of stopping.
            throw e
        } catch (e: Exception) {
            // Сеть/таймаут или неразборчивый ответ — повторяем запрос через safeApiCall вместо проброса.
            when (val fallback = safeApiCall(json, context) { plannerApi.getOpenSlots(profileId) }) {
                is ApiResult.Success -> ApiResult.Success(fallback.data.data)
                is ApiResult.Failure -> fallback
            }
        }
    }

    suspend fun getSettings(profileId: String): ApiResult<List<PlannerSettingDto>> =
        when (val r = safeApiCall(json, context) { plannerApi.getSettings(profileId) }) {
            is ApiResult.Success -> ApiResult.Success(r.data.data)
            is ApiResult.Failure -> r
        }

    suspend fun createSettings(
        profileId: String,
        time: String,
        weekdays: List<Int>,
    ): ApiResult<List<PlannerSettingDto>> =
        when (val r = safeApiCall(json, context) {
            // The weekdays go into the request unchanged, so they should already use the numbering
            // from PlannerWeekDays.apiDayForMonFirstIndex, where index 0 becomes 1 and index 6
            // becomes 0.
            plannerApi.createSettings(
                profileId,
                CreatePlannerSettingRequestDto(time, weekdays),
            )
        }) {
            is ApiResult.Success -> ApiResult.Success(r.data.data)
            is ApiResult.Failure -> r
        }

    suspend fun deleteAllSettings(profileId: String): ApiResult<Unit> =
        safeApiCall(json, context) { plannerApi.deleteAllSettings(profileId) }

    suspend fun deleteSetting(profileId: String, id: Long): ApiResult<Unit> =
        safeApiCall(json, context) { plannerApi.deleteSetting(profileId, id) }
}
