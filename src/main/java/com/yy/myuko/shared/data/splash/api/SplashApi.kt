package com.yy.myuko.shared.data.splash.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.splash.model.SplashApiData
import com.yy.myuko.shared.data.splash.model.SplashApiRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class SplashApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * The splash list gets a short timeout: a slow answer must not hold the launch screen.
     */
    suspend fun fetchSplashList(request: SplashApiRequest): Either<DomainError, SplashApiData> =
        when (val response = safeCall {
            post("/api/v1/app/client/splash/list") {
                contentType(ContentType.Application.Json)
                setBody(request)
                timeout { requestTimeoutMillis = SPLASH_TIMEOUT_MILLIS }
            }
        }) {
            // A null data field fails the cast; inside Either.catch that becomes a Left.
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<SplashApiData>>().data as SplashApiData },
                "safeCallWithData",
            )
            is Either.Left -> response
        }

    private companion object {
        const val SPLASH_TIMEOUT_MILLIS = 3_000L
    }
}
