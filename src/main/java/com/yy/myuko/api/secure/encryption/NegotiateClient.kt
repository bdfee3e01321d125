/*
 * Negotiates a session with the server and returns the server-assigned device id and the next
 * renegotiation time. The device id and platform are serialized to JSON, encrypted with the
 * initial SDK and posted as octet-stream, with signing, fingerprinting and encrypted transport
 * skipped. The reply is a JSON envelope whose data string is Base64 of a payload encrypted for the
 * negotiated SDK. That payload is decoded, decrypted and parsed into NegotiatedSecret.
 */
package com.yy.myuko.api.secure.encryption

import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.api.secure.fingerprint.skipDeviceFingerprintKey
import com.yy.myuko.api.secure.skipSignatureKey
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.io.encoding.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 协商结果。
 *
 * @property deviceId 服务端分配的设备 id；null 或空表示沿用本地 id
 * @property renegotiateAt 下次重协商时刻（毫秒）；null 表示不安排
 */
@Serializable
data class NegotiatedSecret(
    val deviceId: String? = null,
    val renegotiateAt: Long? = null,
)

/**
 * 与服务端协商会话（免签路径）：请求体为设备信息 JSON 经设备绑定 SDK（initial）加密的字节，
 * 响应 data 为结果 JSON 经主密钥 SDK（negotiated）加密后的 Base64。
 */
class NegotiateClient(
    private val httpClient: HttpClient,
    private val deviceProvider: DeviceProvider,
    private val json: Json,
) {
    suspend fun negotiate(initial: EncryptionSDK, negotiated: EncryptionSDK): NegotiatedSecret {
        val deviceId = deviceProvider.deviceId
        val request = json.encodeToString(NegotiateRequest.serializer(), NegotiateRequest(deviceId, deviceProvider.platform))
        val response = httpClient.post(NEGOTIATE_PATH) {
            header("X-Device-Id", deviceId)
            contentType(ContentType.Application.OctetStream)
            // Only the initial SDK encrypts the request; the negotiated SDK is used only for the
            // reply, so the two may hold different keys.
            setBody(initial.encrypt(request.encodeToByteArray()))
            attributes.put(skipSignatureKey, true)
            attributes.put(skipDeviceFingerprintKey, true)
            // Skipping encrypted transport keeps the already encrypted body from being processed
            // again, and leaves the response for this method to decrypt.
            attributes.put(skipEncryptedTransportKey, true)
        }
        // Parses the code/msg/data envelope with data typed as String. A reply without data, such
        // as code 500 with only msg, fails at the checkNotNull below, and invalid Base64 throws
        // during decoding.
        val envelope = json.decodeFromString(ApiResponse.serializer(kotlinx.serialization.serializer<String>()), response.bodyAsText())
        val sealed = Base64.decode(checkNotNull(envelope.data) { "negotiate 响应缺少 data" })
        // The decrypted bytes are read as UTF-8 JSON; missing fields stay null, so {} yields a
        // NegotiatedSecret with neither a device id nor a renegotiation time.
        return json.decodeFromString(NegotiatedSecret.serializer(), negotiated.decrypt(sealed).decodeToString())
    }

    @Serializable
    private data class NegotiateRequest(val deviceId: String, val platform: String)

    private companion object {
        const val NEGOTIATE_PATH = "/api/v1/app/client/auth/negotiate"
    }
}
