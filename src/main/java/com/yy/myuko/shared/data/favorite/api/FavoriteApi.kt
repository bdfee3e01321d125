/*
 * Sends the favourite endpoints as JSON POST requests under /api/v1/app/client/ and returns each
 * outcome as an Either of DomainError. The list, create and status calls go through postForData,
 * which unwraps the response envelope into the typed model. Delete and batch delete go through
 * post, which keeps only success or failure. Both helpers wrap the request in safeCall or
 * safeCallWithData from ApiClient, and each public method returns that Either as it is.
 */
package com.yy.myuko.shared.data.favorite.api

import arrow.core.Either
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.favorite.model.FavoriteBatchDeleteRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteCreateApiData
import com.yy.myuko.shared.data.favorite.model.FavoriteCreateRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteDeleteRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteListApiData
import com.yy.myuko.shared.data.favorite.model.FavoriteListRequest
import com.yy.myuko.shared.data.favorite.model.FavoriteStatusApiData
import com.yy.myuko.shared.data.favorite.model.FavoriteStatusRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class FavoriteApi(
    client: HttpClient,
) : ApiClient(client) {

    suspend fun fetchFavoriteList(request: FavoriteListRequest): Either<DomainError, FavoriteListApiData> =
        postForData("favorite/list", request)

    internal suspend fun createFavorite(request: FavoriteCreateRequest): Either<DomainError, FavoriteCreateApiData> =
        postForData("favorite/create", request)

    suspend fun deleteFavorite(request: FavoriteDeleteRequest): Either<DomainError, Unit> =
        post("favorite/delete", request)

    internal suspend fun batchDeleteFavorites(request: FavoriteBatchDeleteRequest): Either<DomainError, Unit> =
        post("favorite/batch-delete", request)

    suspend fun fetchFavoriteStatus(request: FavoriteStatusRequest): Either<DomainError, FavoriteStatusApiData> =
        postForData("favorite/status", request)

    /**
     * Discards the HTTP response with map {}, so callers see Unit on success, while a Left from
     * safeCall passes through unchanged.
     */
    private suspend inline fun <reified B> post(path: String, request: B): Either<DomainError, Unit> =
        safeCall {
            // The path is appended to a fixed prefix, so callers pass only the endpoint part; for
            // example favorite/delete becomes /api/v1/app/client/favorite/delete.
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.map { }

    /**
     * Unwraps the ApiResponse envelope; a null data field or an undecodable body becomes a Left.
     */
    private suspend inline fun <reified B, reified T : Any> postForData(path: String, request: B): Either<DomainError, T> =
        safeCallWithData {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
}
