/*
 * Calls the download endpoints. Each call posts JSON to /api/v1/app/client/download/<name>, runs
 * through safeCall and then data(). data() decodes the ApiResponse envelope and returns its data
 * field as the type the caller asks for, turning decode failures into a DomainError. The simple
 * calls send a string map, while resolve and the id mapping send their own request objects.
 */
package com.yy.myuko.shared.data.download.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.download.model.CacheListApiData
import com.yy.myuko.shared.data.download.model.DownloadEpisodesApiData
import com.yy.myuko.shared.data.download.model.DownloadQuotaApiData
import com.yy.myuko.shared.data.download.model.DownloadResolveApiData
import com.yy.myuko.shared.data.download.model.DownloadResolveRequest
import com.yy.myuko.shared.data.download.model.VideoIdMappingApiData
import com.yy.myuko.shared.data.download.model.VideoIdMappingRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * The download endpoints: episodes of a source, today's quota, the cache list, download URL
 * resolution and the legacy video-id mapping.
 */
internal class DownloadApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * Both ids are sent as strings. A null code is sent as an empty string rather than left out.
     */
    suspend fun getDownloadEpisodes(videoId: Long, code: String?): Either<DomainError, DownloadEpisodesApiData> =
        data { post(path("episodes")) { json(mapOf("videoId" to videoId.toString(), "code" to code.orEmpty())) } }

    /**
     * Sends an empty map as the JSON body, and cache-list below does the same.
     */
    suspend fun getDownloadQuota(): Either<DomainError, DownloadQuotaApiData> =
        data { post(path("quota")) { json(emptyMap()) } }

    suspend fun getCacheList(): Either<DomainError, CacheListApiData> =
        data { post(path("cache-list")) { json(emptyMap()) } }

    suspend fun resolveDownload(request: DownloadResolveRequest): Either<DomainError, DownloadResolveApiData> =
        data {
            post(path("resolve")) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }

    /** Runs once at boot over every legacy id: retried twice and given a longer timeout. */
    suspend fun mapLegacyVideoIds(request: VideoIdMappingRequest): Either<DomainError, VideoIdMappingApiData> =
        data {
            post(path("video-id-mapping")) {
                // This retry block applies only to this request. It allows up to two more tries on
                // 5xx answers, with exponentially growing waits between them.
                retry {
                    retryOnServerErrors(maxRetries = 2)
                    exponentialDelay()
                }
                // The 30_000 ms limit covers the whole request, for this call only.
                timeout { requestTimeoutMillis = 30_000 }
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }

    private fun path(name: String) = "/api/v1/app/client/download/$name"

    private fun HttpRequestBuilder.json(body: Map<String, String>) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /**
     * Inline and reified so that T is still known at body<ApiResponse<T>>(). A Left from safeCall
     * is returned unchanged, and any throw while decoding becomes a Left logged under
     * "safeCallWithData".
     */
    private suspend inline fun <reified T> data(noinline block: suspend HttpClient.() -> HttpResponse): Either<DomainError, T> =
        when (val response = safeCall(block)) {
            // A null data field fails the cast; inside Either.catch that becomes a Left.
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
