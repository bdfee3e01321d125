/*
 * Wraps the server's account endpoints as suspend calls that each send a JSON POST through the
 * shared ApiClient's safeCall and return an Either. Calls that expect data go through the private
 * call helper. It decodes the body as an ApiResponse envelope and turns a null data field or a
 * decoding failure into a Left. Calls with nothing to return map the HttpResponse to Unit, so
 * their success only means safeCall reported no failure. Every path except bind-email is built by
 * postJson, which sets the JSON content type, then the body when there is one, then any caller
 * block.
 */
package com.yy.myuko.shared.data.auth.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.auth.model.AuthUserInfoApiData
import com.yy.myuko.shared.data.auth.model.BindingEmailRequest
import com.yy.myuko.shared.data.auth.model.EmailWhitelistItem
import com.yy.myuko.shared.data.auth.model.EncryptKeyApiData
import com.yy.myuko.shared.data.auth.model.ListEmailData
import com.yy.myuko.shared.data.auth.model.LoginApiData
import com.yy.myuko.shared.data.auth.model.LoginApiRequest
import com.yy.myuko.shared.data.auth.model.LoginConfigApiData
import com.yy.myuko.shared.data.auth.model.RefreshTokenApiRequest
import com.yy.myuko.shared.data.auth.model.RegisterApiRequest
import com.yy.myuko.shared.data.auth.model.ResetPasswordApiRequest
import com.yy.myuko.shared.data.auth.model.SendVerifyCodeApiData
import com.yy.myuko.shared.data.auth.model.SendVerifyCodeApiRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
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
            // This request is built inline rather than through postJson, with the same content
            // type and body, and its response body is never read.
            post("/api/v1/app/client/auth/bind-email") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }.map { }

    /**
     * The optional block runs last inside postJson, after the content type and body, so a caller
     * can add to or override either of them on this one request.
     */
    suspend fun refreshToken(
        request: RefreshTokenApiRequest,
        block: HttpRequestBuilder.() -> Unit = {},
    ): Either<DomainError, LoginApiData> = call("/api/v1/app/client/auth/refresh-token", request, block)

    /**
     * Passing null skips setBody, so encrypt-key and login-config go out as POSTs with a JSON
     * content type and no body.
     */
    suspend fun encryptKey(): Either<DomainError, EncryptKeyApiData> = call("/api/v1/user/encrypt-key", null)

    suspend fun loginConfig(): Either<DomainError, LoginConfigApiData> = call("/api/v1/user/login-config", null)

    suspend fun login(request: LoginApiRequest): Either<DomainError, LoginApiData> =
        call("/api/v1/app/client/auth/login", request)

    suspend fun register(request: RegisterApiRequest): Either<DomainError, LoginApiData> =
        call("/api/v1/app/client/auth/register", request)

    suspend fun sendVerifyCode(request: SendVerifyCodeApiRequest): Either<DomainError, SendVerifyCodeApiData> =
        call("/api/v1/app/client/auth/send-verify-code", request)

    /**
     * Only failures that safeCall reports reach the Left here; the envelope is not decoded, so any
     * data it carries is dropped.
     */
    suspend fun resetPassword(request: ResetPasswordApiRequest): Either<DomainError, Unit> =
        safeCall { postJson("/api/v1/app/client/auth/reset-password", request) }.map { }

    /** Changes the signed-in account's password; both are RSA-encrypted like a login password. */
    suspend fun changePassword(oldPassword: String, newPassword: String): Either<DomainError, Unit> =
        safeCall {
            // The two strings are sent as given under the keys oldPassword and newPassword, so any
            // encryption has to be done by the caller.
            postJson("/api/v1/app/client/user/change-password", mapOf("oldPassword" to oldPassword, "newPassword" to newPassword))
        }.map { }

    suspend fun logout(): Either<DomainError, Unit> = safeCall { postJson("/api/v1/app/client/auth/logout", null) }.map { }

    suspend fun emailWhitelist(): Either<DomainError, ListEmailData<EmailWhitelistItem>> =
        call("/api/v1/app/client/auth/email-whitelist", null)

    suspend fun userInfo(): Either<DomainError, AuthUserInfoApiData> = call("/api/v1/app/client/user/info", null)

    /**
     * Being an extension on HttpClient lets it run inside safeCall's block. The order of content
     * type, then body, then block gives the block the last word.
     */
    private suspend fun HttpClient.postJson(
        path: String,
        body: Any?,
        block: HttpRequestBuilder.() -> Unit = {},
    ): HttpResponse = post(path) {
        contentType(ContentType.Application.Json)
        if (body != null) setBody(body)
        block()
    }

    /** A null data field or an undecodable body becomes a Left, like a failed call. */
    private suspend inline fun <reified T : Any> call(
        path: String,
        body: Any?,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): Either<DomainError, T> =
        when (val response = safeCall { postJson(path, body, block) }) {
            is Either.Left -> response
            is Either.Right -> mapAndLogThrowableToDomainError(
                Either.catch { response.value.body<ApiResponse<T>>().data!! },
                path,
            )
        }
}
