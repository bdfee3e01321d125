/*
 * Posts to the two membership endpoints with a JSON content type and no body, then reads the data
 * field of the ApiResponse envelope. Call failures come back from safeCall as Left. unwrap catches
 * exceptions thrown while reading the body and maps them to a Left DomainError.
 */
package com.yy.myuko.shared.data.membership.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.membership.model.MemberIdentityApiData
import com.yy.myuko.shared.data.membership.model.MembershipCatalogApiData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * 会员接口：目录(membership/catalog)与当前身份(user/info)。
 */
class MembershipApi(
    client: HttpClient,
) : ApiClient(client) {

    suspend fun fetchCatalog(): Either<DomainError, MembershipCatalogApiData> =
        post("/api/v1/app/client/membership/catalog").unwrap { it.body<ApiResponse<MembershipCatalogApiData>>().data }

    suspend fun fetchIdentity(): Either<DomainError, MemberIdentityApiData> =
        post("/api/v1/app/client/user/info").unwrap { it.body<ApiResponse<MemberIdentityApiData>>().data }

    private suspend fun post(path: String): Either<DomainError, HttpResponse> =
        safeCall {
            // The trailing request block makes this call resolve to Ktor's HttpClient.post, not to
            // the private one-argument post above.
            post(path) { contentType(ContentType.Application.Json) }
        }

    /** A null data field or an undecodable body becomes a Left, like a failed call. */
    private suspend fun <T : Any> Either<DomainError, HttpResponse>.unwrap(
        read: suspend (HttpResponse) -> T?,
    ): Either<DomainError, T> = when (this) {
        is Either.Right -> mapAndLogThrowableToDomainError(Either.catch { read(value) as T }, "unwrap")
        is Either.Left -> this
    }
}
