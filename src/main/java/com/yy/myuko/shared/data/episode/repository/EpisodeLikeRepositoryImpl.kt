/*
 * Toggles and reads per-episode likes over HTTP. Each public method builds a request from the
 * video id and episode number and calls the matching HttpClient extension through data(). It then
 * takes one field from the decoded answer: isLiked for the toggle and status calls, likeCount for
 * the count call.
 */
package com.yy.myuko.shared.data.episode.repository

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.episode.api.getLikeCount
import com.yy.myuko.shared.data.episode.api.getLikedStatus
import com.yy.myuko.shared.data.episode.api.toggleLike
import com.yy.myuko.shared.data.episode.model.EpisodeItemLikeRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikeCountResponseData
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusRequest
import com.yy.myuko.shared.data.episode.model.EpisodeLikedStatusResponseData
import com.yy.myuko.shared.domain.episode.EpisodeLikeRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class EpisodeLikeRepositoryImpl(
    client: HttpClient,
) : ApiClient(client), EpisodeLikeRepository {

    /**
     * Returns the liked state after the toggle, as reported in the server's answer.
     */
    override suspend fun toggleLike(videoId: String, episodeNum: Int): Either<DomainError, Boolean> =
        data<EpisodeLikedStatusResponseData> { toggleLike(EpisodeItemLikeRequest(videoId, episodeNum)) }.map { it.isLiked }

    override suspend fun getLikeCount(videoId: String, episodeNum: Int): Either<DomainError, Int> =
        data<EpisodeLikeCountResponseData> { getLikeCount(EpisodeLikeCountRequest(videoId, episodeNum)) }.map { it.likeCount }

    override suspend fun getLikedStatus(videoId: String, episodeNum: Int): Either<DomainError, Boolean> =
        data<EpisodeLikedStatusResponseData> { getLikedStatus(EpisodeLikedStatusRequest(videoId, episodeNum)) }.map { it.isLiked }

    /**
     * A Left from safeCall passes through unchanged. Any throw while decoding, including the cast
     * failing when data is null, becomes a Left logged under "episodeLike".
     */
    private suspend inline fun <reified T> data(noinline call: suspend HttpClient.() -> HttpResponse): Either<DomainError, T> =
        when (val response = safeCall(call)) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "episodeLike",
            )
            is Either.Left -> response
        }
}
