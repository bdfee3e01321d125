/*
 * Asks the server for page 1 of play history at a given page size and converts the reply into a
 * PlayHistoryResult. The request is a JSON POST through safeCall. A success is decoded from the
 * ApiResponse envelope, and each item is renamed field by field into the domain PlayHistory, for
 * example playerName becomes playerCode and playProgress becomes playPositionMs.
 */
package com.yy.myuko.shared.data.playhistory.remote

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.data.PageInfoApi
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryInfo
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.playhistory.model.PlayHistoryResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * A missing pageinfo decodes as a default PageInfoApi instead of failing.
 */
@Serializable
internal data class PlayHistoryListApiData(
    val list: List<PlayHistoryInfo> = emptyList(),
    val pageinfo: PageInfoApi = PageInfoApi(),
)

/** Cloud play history of the signed-in user: play-history/list, first page. */
class PlayHistoryApi(client: HttpClient) : ApiClient(client) {
    suspend fun firstPage(pageSize: Int): Either<DomainError, PlayHistoryResult> {
        val path = "play-history/list"
        val response = safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                // Only the first page is ever requested.
                setBody(mapOf("pageIndex" to 1, "pageSize" to pageSize))
            }
        }
        // Transport errors pass through unchanged; decode failures and a missing data field are
        // caught and mapped, with the path as the label.
        return when (response) {
            is Either.Left -> response
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<PlayHistoryListApiData>>().data as PlayHistoryListApiData },
                path,
            ).map { data ->
                PlayHistoryResult(true, "", data.list.map { it.toPlayHistory() }, data.pageinfo.total, data.pageinfo.pages)
            }
        }
    }

    /**
     * updatedAt takes the later of the two server times: a lastPlayTime of 1000 and an updatedAt
     * of 900 give 1000.
     */
    private fun PlayHistoryInfo.toPlayHistory() = PlayHistory(
        videoId = videoId,
        videoTitle = videoName,
        coverUrl = coverUrl,
        playerCode = playerName,
        episodeNum = episodeNum,
        episodeName = episodeName,
        playPositionMs = playProgress,
        durationMs = totalDuration,
        createdAt = createdAt,
        updatedAt = maxOf(lastPlayTime, updatedAt),
    )
}
