/*
 * Builds each danmaku request as a map of JSON values, posts it as a JSON object under
 * /api/v1/app/client/, and unwraps the ApiResponse envelope into the typed result. Every public
 * method goes through call. There, a transport failure from safeCall is returned as it is, and a
 * decode failure goes through mapAndLogThrowableToDomainError, labelled with the path.
 * DanmakuRepositoryImpl maps these results into domain types.
 */
package com.yy.myuko.shared.data.danmaku.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.danmaku.model.DanmakuApiItem
import com.yy.myuko.shared.data.danmaku.model.DanmakuListApiData
import com.yy.myuko.shared.data.interaction.model.InteractionOperateRequest
import com.yy.myuko.shared.data.interaction.model.InteractionOperateResult
import com.yy.myuko.shared.data.danmaku.model.ContentReportApiData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

/** 弹幕接口：列表、发送、删除、举报、点赞与弹幕设置。 */
class DanmakuApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Ids are sent as strings and episode numbers as JSON numbers, unlike the all-string bodies of
     * the captcha calls.
     */
    suspend fun list(videoId: String, episodeNum: Int, startMs: Long?, endMs: Long?): Either<DomainError, DanmakuListApiData> =
        call(
            "danmaku/list",
            buildMap {
                put("videoId", JsonPrimitive(videoId))
                put("episodeNum", JsonPrimitive(episodeNum))
                // A null bound is left out of the body rather than sent as null, so list(v, 3,
                // null, null) asks for the whole episode.
                startMs?.let { put("startMs", JsonPrimitive(it)) }
                endMs?.let { put("endMs", JsonPrimitive(it)) }
            },
        )

    /**
     * Returns the stored danmaku item; its id is what the repository hands back.
     */
    suspend fun send(
        videoId: String,
        episodeNum: Int,
        content: String,
        timeMs: Long,
        color: String?,
        type: String,
    ): Either<DomainError, DanmakuApiItem> =
        call(
            "danmaku/send",
            buildMap {
                put("videoId", JsonPrimitive(videoId))
                put("episodeNum", JsonPrimitive(episodeNum))
                put("content", JsonPrimitive(content))
                put("timeMs", JsonPrimitive(timeMs))
                // A null color is left out of the body rather than sent as null.
                color?.let { put("color", JsonPrimitive(it)) }
                put("type", JsonPrimitive(type))
            },
        )

    /**
     * Returns the raw data object, which the repository discards.
     */
    suspend fun delete(id: String): Either<DomainError, JsonObject> =
        call("danmaku/delete", mapOf("id" to JsonPrimitive(id)))

    /**
     * reasonType and blockUser go as a JSON number and a boolean; the reply carries both the
     * report outcome and the block outcome.
     */
    suspend fun report(id: String, reasonType: Int, detail: String, blockUser: Boolean): Either<DomainError, ContentReportApiData> =
        call(
            "danmaku/report",
            mapOf(
                "id" to JsonPrimitive(id),
                "reasonType" to JsonPrimitive(reasonType),
                "detail" to JsonPrimitive(detail),
                "blockUser" to JsonPrimitive(blockUser),
            ),
        )

    /**
     * The request is encoded with the default Json; the cast to JsonObject holds because a
     * serializable class encodes to a JSON object.
     */
    suspend fun operate(request: InteractionOperateRequest): Either<DomainError, InteractionOperateResult> =
        call("interaction/operate", Json.encodeToJsonElement(request) as JsonObject)

    /**
     * Wrapping the map in a JsonObject lets one body type carry strings, numbers and booleans
     * together.
     */
    private suspend inline fun <reified T : Any> call(path: String, body: Map<String, kotlinx.serialization.json.JsonElement>): Either<DomainError, T> =
        safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(JsonObject(body))
            }
        }.let { r ->
            when (r) {
                is Either.Left -> r
                is Either.Right -> mapAndLogThrowableToDomainError(Either.catch { r.value.body<ApiResponse<T>>().data as T }, path)
            }
        }
}
