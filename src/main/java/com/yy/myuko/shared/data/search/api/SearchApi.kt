/*
 * HTTP client for the three search endpoints. Each call POSTs JSON to a fixed path and unwraps the
 * data of ApiResponse into the requested type. Transport errors pass through unchanged. Decoding
 * errors are logged and mapped under the one shared tag "safeCallWithData", so the log does not
 * name the endpoint.
 */
package com.yy.myuko.shared.data.search.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.search.model.HotSearchDataApi
import com.yy.myuko.shared.data.search.model.SearchKeywordRequest
import com.yy.myuko.shared.data.search.model.SearchSuggestApiData
import com.yy.myuko.shared.data.search.model.SearchVideosApiData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SearchApi(
    client: HttpClient,
) : ApiClient(client) {

    suspend fun searchVideos(request: SearchKeywordRequest): Either<DomainError, SearchVideosApiData> =
        postForData("/api/v1/app/client/search/videos", request)

    /**
     * Passing null skips setBody, so the hot-search request carries only the JSON content type.
     */
    suspend fun hotSearch(): Either<DomainError, HotSearchDataApi> =
        postForData("/api/v1/app/client/search/hot", null)

    suspend fun suggest(request: SearchKeywordRequest): Either<DomainError, SearchSuggestApiData> =
        postForData("/api/v1/app/client/search/suggest", request)

    /**
     * T is reified so that body<ApiResponse<T>>() resolves the right serializer for each of the
     * three callers.
     */
    private suspend inline fun <reified T> postForData(path: String, request: SearchKeywordRequest?): Either<DomainError, T> =
        when (val response = safeCall {
            post(path) {
                contentType(ContentType.Application.Json)
                if (request != null) setBody(request)
            }
        }) {
            // A null data field fails the cast; inside Either.catch that becomes a Left.
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
