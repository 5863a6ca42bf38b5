package com.talravex.app.feature.team.data

import com.talravex.app.feature.team.data.dto.TeamMembersEnvelopeDto
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The whole-team API.
 */
interface TeamApi {
    /** The whole team. */
    @GET("team")
    suspend fun getWholeTeam(): TeamMembersEnvelopeDto

    /**
     * Drops [accountId] from the whole team — separate from
     * [ManagerApi.removeManager].
     */
    @DELETE("team/{accountId}")
    suspend fun removeFromTeam(
        @Path("accountId") accountId: Long,
    )
}
