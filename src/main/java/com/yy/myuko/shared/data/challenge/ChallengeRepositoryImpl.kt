/*
 * Fetches and checks slider captchas over HTTP. generateCaptcha posts the wanted width and height
 * and maps the reply to CaptchaData. verifyCaptcha posts the challenge id, the captcha id and the
 * slider x, and returns the server's token. Both go through call, which posts under the captcha
 * path, returns a transport failure from safeCall as it is, and decodes the ApiResponse envelope.
 */
package com.yy.myuko.shared.data.challenge

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.auth.model.CaptchaData
import com.yy.myuko.shared.domain.challenge.ChallengeRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * Decoded reply of generate; sliderY falls back to 0 when the server leaves it out.
 */
@Serializable
data class CaptchaApiData(val captchaId: String, val backgroundImage: String, val sliderImage: String, val sliderY: Int = 0)

@Serializable
data class CaptchaVerifyApiData(val token: String)

/** The slider captcha of auth/captcha/generate and auth/captcha/verify. */
class ChallengeRepositoryImpl(client: HttpClient) : ApiClient(client), ChallengeRepository {
    override suspend fun generateCaptcha(width: Int, height: Int): Either<DomainError, CaptchaData> =
        call<CaptchaApiData>("generate", mapOf("width" to width, "height" to height))
            .map { CaptchaData(it.captchaId, it.backgroundImage, it.sliderImage, it.sliderY) }

    override suspend fun verifyCaptcha(challengeId: String, captchaId: String, x: Int): Either<DomainError, String> =
        call<CaptchaVerifyApiData>("verify", mapOf("challengeId" to challengeId, "captchaId" to captchaId, "x" to x)).map { it.token }

    /**
     * A null data field throws at !!, and Either.catch turns that into a Left that goes to
     * mapAndLogThrowableToDomainError, labelled with the path.
     */
    private suspend inline fun <reified T : Any> call(path: String, body: Map<String, Any>): Either<DomainError, T> =
        when (val response = safeCall {
            post("/api/v1/app/client/auth/captcha/$path") {
                contentType(ContentType.Application.Json)
                // Every value is sent as a string, so width 300 goes over the wire as "300" and x
                // 42 as "42".
                setBody(body.mapValues { it.value.toString() })
            }
        }) {
            is Either.Left -> response
            is Either.Right -> mapAndLogThrowableToDomainError(Either.catch { response.value.body<ApiResponse<T>>().data!! }, path)
        }
}
