/*
 * Loads video detail by POSTing the id to video/detail through ApiClient's safeCall, decodes the
 * ApiResponse, and maps the result to VideoDetailWithPlayers. Transport and decoding errors both
 * end up as VideoError.Generic. Tags and player names are normalized during mapping.
 */
package com.yy.myuko.shared.data.video.repository

import arrow.core.Either
import arrow.core.flatMap
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.video.model.VideoDetailApiData
import com.yy.myuko.shared.data.video.model.VideoDetailRequest
import com.yy.myuko.shared.domain.video.VideoRepository
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.PlayerEntry
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.domain.video.model.VideoStyleTag
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * The repository extends ApiClient itself and makes the HTTP call directly, with no separate API
 * class.
 */
class VideoRepositoryImpl(
    client: HttpClient,
) : ApiClient(client), VideoRepository {

    override suspend fun getVideoDetailWithPlayers(videoId: String): Either<VideoError, VideoDetailWithPlayers> {
        val response = safeCall {
            post("/api/v1/app/client/video/detail") {
                contentType(ContentType.Application.Json)
                setBody(VideoDetailRequest(videoId))
            }
        }.mapLeft { VideoError.Generic(it.toGenericError()) }
        // A null data makes the !! throw. Either.catch turns that into a Left, which is logged
        // under "videoDetail" and wrapped as VideoError.Generic.
        return response.flatMap { r ->
            mapAndLogThrowableToDomainError(Either.catch { r.body<ApiResponse<VideoDetailApiData>>().data!! }, "videoDetail")
                .mapLeft { VideoError.Generic(it.toGenericError()) }
        }.map { it.toDomain() }
    }
}

/**
 * Tags are split on ASCII and full-width commas, trimmed, and empty pieces dropped: "Action，
 * Drama,,Comedy" gives three tags, none navigable. typeItemName becomes categoryName.
 */
private fun VideoDetailApiData.toDomain() = VideoDetailWithPlayers(
    id = id,
    coverUrl = coverUrl,
    posterUrl = posterUrl,
    title = title,
    subTitle = subTitle,
    score = score,
    description = description,
    totalEpisodes = totalEpisodes,
    isHot = isHot,
    isRecommend = isRecommend,
    isExclusive = isExclusive,
    tags = tags.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }.map { VideoStyleTag(it, isNavigable = false) },
    players = players.map { PlayerEntry(code = it.playerCode, name = it.playerName.ifEmpty { it.playerCode }) },
    alias = alias,
    currentEpisodes = currentEpisodes,
    isFinished = isFinished,
    categoryId = categoryId,
    categoryName = typeItemName,
    typeNames = typeNames,
    area = area,
    language = language,
    year = year,
    director = director,
    actors = actors,
    updateSchedule = updateSchedule,
    playCount = playCount,
    collectCount = collectCount,
    scoreCount = scoreCount,
    quality = quality,
    keywords = keywords,
    customText = customText,
)
