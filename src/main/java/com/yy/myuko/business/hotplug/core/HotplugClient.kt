/*
 * Wraps three POST endpoints of the hot-update server. Each public call goes through call, which
 * runs the request inside Either.catch. A thrown exception therefore comes back as a DomainError
 * Left instead of propagating: a network error, a non-2xx status from post, or a decode failure.
 * check and rescue unwrap the ApiResponse envelope's data, while report ignores the response body.
 */
package com.yy.myuko.business.hotplug.core

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toDomainError
import com.yy.myuko.business.hotplug.mapper.toDomain
import com.yy.myuko.business.hotplug.mapper.toDto
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchCheckResponse
import com.yy.myuko.business.hotplug.model.PatchCheckResponseDto
import com.yy.myuko.business.hotplug.model.PatchReportRequestDto
import com.yy.myuko.business.hotplug.model.RescuePatchPackageDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * The hot-update server: patch checks, step reports and rescue lookups under api/v1/hotplug,
 * relative to the client's base URL.
 */
class HotplugClient(private val httpClient: HttpClient) {

    /**
     * A check answer with no data in the envelope throws on the !! and so comes back as a Left.
     */
    suspend fun check(request: PatchCheckRequest): Either<DomainError, PatchCheckResponse> =
        call { post("api/v1/hotplug/check", request.toDto()).body<ApiResponse<PatchCheckResponseDto>>().data!!.toDomain() }

    internal suspend fun report(report: PatchReportRequestDto): Either<DomainError, Unit> =
        call { post("api/v1/hotplug/report", report) }

    /** The rescue patch for this install, null when the server has none (no data in the envelope). */
    internal suspend fun rescue(request: PatchCheckRequest): Either<DomainError, RescuePatchPackageDto?> =
        call { post("api/v1/hotplug/rescue", request.toDto()).body<ApiResponse<RescuePatchPackageDto>>().data }

    /**
     * Inline with reified T so that setBody receives the body's static type, which Ktor needs to
     * serialize it as JSON. Any status outside 2xx throws IllegalStateException through check.
     */
    private suspend inline fun <reified T : Any> post(path: String, body: T): HttpResponse {
        val response = httpClient.post(path) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        check(response.status.isSuccess()) { "$path failed status=${response.status.value}" }
        return response
    }

    private suspend fun <T> call(block: suspend () -> T): Either<DomainError, T> =
        Either.catch { block() }.mapLeft { it.toDomainError() }
}
