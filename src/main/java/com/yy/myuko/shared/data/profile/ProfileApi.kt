/*
 * Calls the server's profile endpoints to fetch the user's info, save profile changes and list
 * preset avatars. Each one goes through call, which POSTs JSON through safeCall and decodes the
 * data field of the ApiResponse envelope as the wanted type.
 */
package com.yy.myuko.shared.data.profile

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/** The profile fields of user/info and user/update-profile. */
@Serializable
data class UserProfileApiData(
    val userId: String = "",
    val email: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val phone: String = "",
    val status: Int = 0,
    val sex: Int = 0,
    val birthday: String = "",
)

@Serializable
data class UpdateProfileApiRequest(
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val birthday: String? = null,
)

/**
 * The name may be absent from the reply and then defaults to empty; id and url are required.
 */
@Serializable
data class PresetAvatarApiItem(val id: String, val url: String, val name: String = "")

@Serializable
data class PresetAvatarsApiData(val avatars: List<PresetAvatarApiItem> = emptyList())

/** Profile calls of the server (/api/v1/app/client/user/...). */
class ProfileApi(client: HttpClient) : ApiClient(client) {
    /**
     * No body is sent, because null makes call skip setBody.
     */
    suspend fun userInfo(): Either<DomainError, UserProfileApiData> = call("user/info", null)

    suspend fun updateProfile(request: UpdateProfileApiRequest): Either<DomainError, UserProfileApiData> =
        call("user/update-profile", request)

    suspend fun defaultAvatars(): Either<DomainError, PresetAvatarsApiData> = call("user/default-avatars", null)

    /**
     * A null data field fails the !! and, like any decode error, comes back as a Left mapped under
     * the path as its label; transport errors pass through unchanged.
     */
    private suspend inline fun <reified T : Any> call(path: String, body: Any?): Either<DomainError, T> =
        when (val response = safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                // The JSON content type is set even when there is no body.
                if (body != null) setBody(body)
            }
        }) {
            is Either.Left -> response
            is Either.Right -> mapAndLogThrowableToDomainError(Either.catch { response.value.body<ApiResponse<T>>().data!! }, path)
        }
}
