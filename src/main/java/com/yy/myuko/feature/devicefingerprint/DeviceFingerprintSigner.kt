package com.yy.myuko.feature.devicefingerprint

import com.yy.myuko.core.crypto.hmacSha256
import com.yy.myuko.core.crypto.toHexLowercase
import com.yy.myuko.feature.encryptionsdk.bridge.nativeMaesProcess
import com.yy.myuko.feature.encryptionsdk.bridge.nativeMbase64Process

import kotlinx.serialization.json.Json

/**
 * 设备指纹 + HMAC 签名核心。
 *
 * 算法：
 * 1. 把 [DeviceContext] 用 `json` 序列化成 JSON 字符串；
 * 2. 切 `hmacSecret` 前 16 字节做 AES key、后 16 字节做 iv，调 [nativeMaesProcess] 加密 JSON 字节；
 * 3. 用 `mbase64Table` 调 [nativeMbase64Process] 编码加密结果 → 得到 `headerValue`
 *    （写进 `X-Device-Fingerprint` Header）；
 * 4. 用完整 `hmacSecret` 对 `headerValue` 的 UTF-8 字节做 HMAC-SHA256 → 得到 `signature`
 *    （写进 `X-FP-Sign` Header）。
 *
 * 异常：
 * - `hmacSecret` 长度不是 32 或 `mbase64Table` 长度不是 64 → 前置 `require` 抛 [IllegalArgumentException]；
 * - 序列化 / 加密 / 编码 / HMAC 任一环节异常 → 包装成 [DeviceFingerprintException] 抛出。
 *
 * `json` 可由调用方传入，不传时使用默认配置。
 */
class DeviceFingerprintSigner {

    /** 签名结果：指纹 Header 值与其签名。 */
    data class Encoded(
        /** 写进 `X-Device-Fingerprint` Header 的值（mbase64 编码后的 AES 密文）。 */
        val headerValue: String,
        /** 写进 `X-FP-Sign` Header 的值（HMAC-SHA256 小写 hex）。 */
        val signature: String,
    )

    /**
     * These checks run before runCatching, so length errors surface as IllegalArgumentException
     * rather than DeviceFingerprintException.
     */
    fun sign(
        context: DeviceContext,
        hmacSecret: ByteArray,
        mbase64Table: ByteArray,
        json: Json = DefaultJson,
    ): Encoded {
        // 约定 32 字节；长度不对带实际长度做诊断。
        require(hmacSecret.size == 32) {
            "hmacSecret 必须 32 字节，当前 ${hmacSecret.size}"
        }
        // mbase64 表固定 64 字节；长度异常时带实际长度做诊断。
        require(mbase64Table.size == 64) {
            "mbase64Table 必须 64 字节，当前 ${mbase64Table.size}"
        }

        return runCatching {
            val jsonText = json.encodeToString(DeviceContext.serializer(), context)
            val jsonBytes = jsonText.encodeToByteArray()

            // AES：hmacSecret 前 16 字节做 key，后 16 字节做 iv
            val aesKey = hmacSecret.copyOfRange(0, 16)
            // Key and IV both come only from hmacSecret, so every call with the same secret uses
            // the same IV.
            val aesIv = hmacSecret.copyOfRange(16, 32)

            val aesKeyBytes = nativeMaesProcess(aesKey, aesIv, jsonBytes, true)
            val aesKeyCipher = nativeMbase64Process(mbase64Table, aesKeyBytes, true)
            // The HMAC is taken over this decoded string re-encoded, so the signature matches
            // exactly the text sent in the header.
            val headerValue = aesKeyCipher.decodeToString()

            // HMAC 对编码后的 headerValue 字节签名
            val signature = toHexLowercase(hmacSha256(hmacSecret, headerValue.encodeToByteArray()))

            Encoded(headerValue, signature)
        }.getOrElse { cause ->
            throw DeviceFingerprintException("DeviceFingerprintSigner.sign 失败", cause)
        }
    }

    companion object {
        /** 默认 Json：不输出默认值字段。 */
        private val DefaultJson: Json = Json {
            // Properties equal to their declared defaults are left out of the JSON, which changes
            // the encrypted payload and its signature.
            encodeDefaults = false
        }
    }
}
