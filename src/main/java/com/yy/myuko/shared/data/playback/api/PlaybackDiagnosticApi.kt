/*
 * Sends one playback diagnostic report and returns the server's receipt. The request goes out as a
 * JSON POST through safeCall, and a successful reply is decoded as an ApiResponse whose data
 * becomes PlaybackDiagnosticApiData.
 */
package com.yy.myuko.shared.data.playback.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.playback.model.PlaybackDiagnosticRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/** 诊断上报的回执。 */
@Serializable
data class PlaybackDiagnosticApiData(
    val accepted: Boolean = false,
    val traceId: String? = null,
)

class PlaybackDiagnosticApi(client: HttpClient) : ApiClient(client) {
    suspend fun report(request: PlaybackDiagnosticRequest): Either<DomainError, PlaybackDiagnosticApiData> {
        val response = safeCall {
            post("/api/v1/app/client/playback/diagnostic") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
        // A transport error is returned unchanged; a decode failure, or a missing data field that
        // makes the cast throw, is caught and mapped under the label report.
        return when (response) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<PlaybackDiagnosticApiData>>().data as PlaybackDiagnosticApiData },
                "report",
            )
            is Either.Left -> response
        }
    }
}
