/*
 * Implements HomeRemoteDataSource with two JSON POST calls, one for video modules and one for
 * guess-you-like. Each public method builds a private request model and hands it to postForData.
 * postForData runs the request through ApiClient's safeCall and then decodes the ApiResponse
 * envelope itself.
 */
package com.yy.myuko.shared.data.home.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.home.model.GuessYouLikeApiData
import com.yy.myuko.shared.data.home.model.VideoModulesApiData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * Field order is categoryId, pageIndex, pageSize, so the callers pass limitPage before limitNum.
 */
@Serializable
private data class VideoModulesRequest(val categoryId: String, val pageIndex: Int, val pageSize: Int)

@Serializable
private data class GuessYouLikeRequest(val categoryId: String, val ids: List<String>, val pageIndex: Int, val pageSize: Int)

/** [HomeRemoteDataSource] over the backend's `home/video-modules` and `home/guess-you-like`. */
class HomeApi(
    client: HttpClient,
) : ApiClient(client), HomeRemoteDataSource {

    override suspend fun getVideoModules(siteId: String, limitNum: Int, limitPage: Int): Either<DomainError, VideoModulesApiData> =
        postForData("/api/v1/app/client/home/video-modules", VideoModulesRequest(siteId, limitPage, limitNum))

    override suspend fun getGuessYouLike(siteId: String, ids: List<String>, limitNum: Int, limitPage: Int): Either<DomainError, GuessYouLikeApiData> =
        postForData("/api/v1/app/client/home/guess-you-like", GuessYouLikeRequest(siteId, ids, limitPage, limitNum))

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
