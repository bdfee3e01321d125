/*
 * Fetches like and favorite counts for a batch of video ids and maps each returned item to an
 * EngagementCount.
 */
package com.yy.myuko.shared.data.engagement.repository

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.engagement.api.getEngagementCounts
import com.yy.myuko.shared.data.engagement.model.EngagementCountRequest
import com.yy.myuko.shared.data.engagement.model.EngagementCountResponseData
import com.yy.myuko.shared.domain.engagement.EngagementCountRepository
import com.yy.myuko.shared.domain.engagement.model.EngagementCount
import io.ktor.client.HttpClient
import io.ktor.client.call.body

class EngagementCountRepositoryImpl(
    client: HttpClient,
) : ApiClient(client), EngagementCountRepository {

    /**
     * Inside safeCall, the call resolves to the HttpClient extension that takes the request body,
     * not to this method. A Left from safeCall passes through unchanged, and a decode failure
     * becomes a Left logged under "engagementCount".
     */
    override suspend fun getEngagementCounts(videoIds: List<String>): Either<DomainError, List<EngagementCount>> =
        when (val response = safeCall { getEngagementCounts(EngagementCountRequest(videoIds)) }) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch {
                    // A null data field throws at !!, and Either.catch turns that into a Left
                    // instead of an empty list.
                    response.value.body<ApiResponse<EngagementCountResponseData>>().data!!.counts
                        .map { EngagementCount(it.videoId, it.likeCount, it.favoriteCount) }
                },
                "engagementCount",
            )
            is Either.Left -> response
        }
}
