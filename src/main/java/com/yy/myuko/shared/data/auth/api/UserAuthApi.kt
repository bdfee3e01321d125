package com.yy.myuko.shared.data.auth.api

import arrow.core.Either
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.auth.model.BindingEmailRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Account calls of the server (/api/v1/app/client/auth/...).
 */
class UserAuthApi(
    client: HttpClient,
) : ApiClient(client) {

    /** Binds [request]'s email to the signed-in account; the envelope carries no data. */
    suspend fun bindingEmail(request: BindingEmailRequest): Either<DomainError, Unit> =
        safeCall {
            post("/api/v1/app/client/auth/bind-email") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.map { }
}
