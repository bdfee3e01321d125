/*
 * POSTs each category request as JSON to its own endpoint and returns the envelope's data. A
 * failed call or data that can't be decoded comes back as a Left.
 */
package com.yy.myuko.shared.data.category.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.category.model.CategoryFiltersApiData
import com.yy.myuko.shared.data.category.model.CategoryFiltersRequest
import com.yy.myuko.shared.data.category.model.CategoryVideoListRequest
import com.yy.myuko.shared.data.category.model.CategoryVideosApiData
import com.yy.myuko.shared.data.category.model.TypeApiData
import com.yy.myuko.shared.data.category.model.TypesRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class CategoryApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * CategoryRepositoryImpl calls this with parentId "0" for the top-level channels.
     */
    suspend fun fetchTypes(request: TypesRequest): Either<DomainError, TypeApiData> =
        postForData("/api/v1/app/client/category/types", request)

    suspend fun fetchFilters(request: CategoryFiltersRequest): Either<DomainError, CategoryFiltersApiData> =
        postForData("/api/v1/app/client/category/filters", request)

    suspend fun fetchVideos(request: CategoryVideoListRequest): Either<DomainError, CategoryVideosApiData> =
        postForData("/api/v1/app/client/category/videos", request)

    /**
     * Both type parameters are reified. B gives setBody the request's real type for serialization,
     * and T gives body the envelope's type. All three callers use a non-null T, so a null data
     * field fails the cast inside Either.catch and becomes a Left.
     */
    private suspend inline fun <reified T, reified B : Any> postForData(path: String, request: B): Either<DomainError, T> =
        when (val response = safeCall {
            post(path) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data as T },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
