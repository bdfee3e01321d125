/*
 * Request and response bodies for the resolve endpoints, plus a client whose four calls all POST
 * JSON to "/api/v1/app/client/" followed by a path. Each call unwraps the data of ApiResponse.
 * Transport failures from safeCall pass through as DomainError. Decoding failures go through
 * mapAndLogThrowableToDomainError, tagged with the path.
 */
package com.yy.myuko.shared.data.resolve.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.resolve.model.EpisodeApiItem
import com.yy.myuko.shared.data.resolve.model.ResolveExchangeApiData
import com.yy.myuko.shared.data.resolve.model.ResolveExchangeRequest
import com.yy.myuko.shared.data.resolve.model.ResolveQualitiesApiData
import com.yy.myuko.shared.data.resolve.model.ResolveQualitiesRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/** 线路剧集列表。 */
@Serializable
data class ResolveEpisodesApiData(val episodes: List<EpisodeApiItem> = emptyList())

/**
 * Body of the video/episodes call, naming the video and the player line.
 */
@Serializable
data class ResolveEpisodesRequest(val videoId: String, val playerCode: String)

@Serializable
data class ResolveSignRequest(val action: String, val params: String)

/**
 * sign defaults to "" so that an answer without it still decodes.
 */
@Serializable
data class ResolveSignApiData(val sign: String = "")

/**
 * 播放解析接口：线路剧集、画质列表、地址交换与 Lua 脚本的签名回调。
 */
class ResolveApi(client: HttpClient) : ApiClient(client) {
    /**
     * Unlike the other three calls, this one goes to video/episodes under the same prefix rather
     * than under resolve/.
     */
    suspend fun getEpisodes(videoId: String, playerCode: String): Either<DomainError, ResolveEpisodesApiData> =
        postForData("video/episodes", ResolveEpisodesRequest(videoId, playerCode))

    suspend fun getQualities(request: ResolveQualitiesRequest): Either<DomainError, ResolveQualitiesApiData> =
        postForData("resolve/qualities", request)

    suspend fun exchange(request: ResolveExchangeRequest): Either<DomainError, ResolveExchangeApiData> =
        postForData("resolve/exchange", request)

    suspend fun sign(action: String, params: String): Either<DomainError, ResolveSignApiData> =
        postForData("resolve/sign", ResolveSignRequest(action, params))

    /**
     * Both type parameters are reified on an inline function, so setBody and body can pick
     * serializers for the concrete types at each call site.
     */
    private suspend inline fun <reified B, reified T : Any> postForData(path: String, request: B): Either<DomainError, T> {
        val response = safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
        // A null data fails the "as T" cast; Either.catch turns that, like any JSON error, into a
        // Left before it is logged under the path.
        return when (response) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                path,
            )
            is Either.Left -> response
        }
    }
}
