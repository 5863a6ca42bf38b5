/*
 * Routes TeamApi calls through safeApiCall, which takes the injected Json and application context
 * and hands back ApiResult values.
 */
package com.talravex.app.feature.team.data

import android.content.Context
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.team.data.dto.TeamMemberDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

/**
 * Whole-team data layer.
 */
@Singleton
class TeamRepository
    @Inject
    constructor(
        private val teamApi: TeamApi,
        private val json: Json,
        @param:ApplicationContext private val context: Context,
    ) {
        // On success, result.data is the envelope DTO and its data.members list becomes the new
        // payload. A Failure is returned as it is.
        suspend fun getWholeTeam(): ApiResult<List<TeamMemberDto>> =
            when (val result = safeApiCall(json, context) { teamApi.getWholeTeam() }) {
                is ApiResult.Success -> ApiResult.Success(result.data.data.members)
                is ApiResult.Failure -> result
            }

        // Passes the Unit result through with no mapping.
        suspend fun removeFromTeam(accountId: Long): ApiResult<Unit> = safeApiCall(json, context) { teamApi.removeFromTeam(accountId) }
    }
