/*
 * Posts a card id and key to the client card endpoints and reads the envelope's data. It turns
 * every failure into a CardRedeemError by the HTTP code carried in the DomainError.
 */
package com.yy.myuko.shared.data.cardredeem.api

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.cardredeem.error.CardRedeemError
import com.yy.myuko.shared.data.cardredeem.model.CardRedeemInfoResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/** 卡密接口：查询(card/info)与兑换(card/redeem)；卡密是否可用全由服务端裁决。 */
class CardRedeemApi(
    client: HttpClient,
) : ApiClient(client) {

    /**
     * A null data field throws inside Either.catch, so it comes back as a Left and then as a
     * CardRedeemError, like a failed call.
     */
    suspend fun queryInfo(cardId: String, cardKey: String): Either<CardRedeemError, CardRedeemInfoResponse> =
        call("card/info", CardRedeemRequest(cardId, cardKey)) { it.body<ApiResponse<CardRedeemInfoResponse>>().data!! }

    /** 成功时返回服务端的提示语。 */
    suspend fun redeem(cardId: String, cardKey: String): Either<CardRedeemError, String> =
        call("card/redeem", CardRedeemRequest(cardId, cardKey)) { it.body<ApiResponse<RedeemResult>>().data!!.message }

    /**
     * Both calls share this. safeCall sends the request, read decodes the response inside
     * Either.catch, and only at the end is the DomainError mapped to a card error.
     */
    private suspend fun <T> call(
        path: String,
        request: CardRedeemRequest,
        read: suspend (io.ktor.client.statement.HttpResponse) -> T,
    ): Either<CardRedeemError, T> {
        val response = safeCall {
            post("/api/v1/app/client/$path") {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
        }
        val result = when (response) {
            is Either.Left -> response
            is Either.Right -> mapAndLogThrowableToDomainError(Either.catch { read(response.value) }, path)
        }
        return result.mapLeft { it.toCardRedeemError() }
    }

    /**
     * Only Http errors carry a code; any other DomainError gives a null code and ends as Unknown.
     * The rate-limit case drops the message.
     */
    private fun DomainError.toCardRedeemError(): CardRedeemError {
        val message = toGenericError().message
        return when ((this as? DomainError.Network.Http)?.code) {
            404 -> CardRedeemError.CardNotFound(message)
            4207 -> CardRedeemError.AlreadyRedeemed(message)
            4203 -> CardRedeemError.CardExpired(message)
            429 -> CardRedeemError.RateLimitError()
            else -> CardRedeemError.Unknown(message)
        }
    }

    /**
     * The key goes out under the JSON name cardCode.
     */
    @Serializable
    private data class CardRedeemRequest(val cardId: String, val cardCode: String)

    /**
     * redeem returns only message, which is an empty string when the server omits it.
     */
    @Serializable
    private data class RedeemResult(val success: Boolean = false, val message: String = "")
}
