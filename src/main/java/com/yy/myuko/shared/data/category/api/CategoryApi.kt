package com.yy.myuko.shared.data.category.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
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

    suspend fun fetchTypes(request: TypesRequest): Either<DomainError, TypeApiData> =
        when (val response = safeCall {
            post("/api/v1/app/client/category/types") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }) {
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<TypeApiData>>().data as TypeApiData },
                "safeCallWithData",
            )
            is Either.Left -> response
        }
}
