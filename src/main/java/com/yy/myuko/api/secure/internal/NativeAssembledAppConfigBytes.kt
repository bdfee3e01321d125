/*
 * Decodes five hex segments into bytes and passes them to native bridge functions: the version
 * segment goes to nativeBootstrapAssembleVersion in resolve, and the other four go with appId and
 * ts to nativeBootstrapDeriveCandidateKeys. Decoding is lazy, so a malformed segment throws
 * IllegalArgumentException on the first call that needs it rather than at construction.
 */
package com.yy.myuko.api.secure.internal

import com.yy.myuko.feature.encryptionsdk.bridge.nativeBootstrapAssembleVersion
import com.yy.myuko.feature.encryptionsdk.bridge.nativeBootstrapDeriveCandidateKeys
import kotlin.text.hexToByteArray

/**
 * 通过 native 桥接函数 `nativeBootstrapDeriveCandidateKeys` / `nativeBootstrapAssembleVersion` 实现装配。
 *
 * Kotlin 侧**只**做"hex → ByteArray"的机械解码并转发给 native 端。
 */
class NativeAssembledAppConfigBytes(
    private val payload0Hex: String,
    private val payload1Hex: String,
    private val payload2Hex: String,
    private val payload3Hex: String,
    private val payloadVHex: String,
) : AppConfigBytes {

    /** 各段在首次访问时一次性 hex→ByteArray，之后复用同一份缓冲。 */
    private val payload0 by lazy { decodeSegment(payload0Hex, expectedLen = 16, name = "payload_0") }
    /**
     * expectedLen counts hex characters, so each 16-character key segment decodes to 8 bytes.
     */
    private val payload1 by lazy { decodeSegment(payload1Hex, expectedLen = 16, name = "payload_1") }
    private val payload2 by lazy { decodeSegment(payload2Hex, expectedLen = 16, name = "payload_2") }
    private val payload3 by lazy { decodeSegment(payload3Hex, expectedLen = 16, name = "payload_3") }
    /**
     * Eight hex characters give 4 bytes, and only resolve reads this segment.
     */
    private val payloadV by lazy { decodeSegment(payloadVHex, expectedLen = 8, name = "payload_v") }

    override fun resolve(): AppConfigBytes.Resolved {
        val version = nativeBootstrapAssembleVersion(payloadV)
        return AppConfigBytes.Resolved(version)
    }

    /**
     * Arguments are evaluated left to right, so when several segments are bad the error names the
     * lowest-numbered one.
     */
    override fun deriveCandidateKeys(appId: String, ts: Long): List<ByteArray> =
        nativeBootstrapDeriveCandidateKeys(payload0, payload1, payload2, payload3, appId, ts)

    /** hex → ByteArray，长度不符合预期或含非法字符直接抛错。 */
    private fun decodeSegment(hex: String, expectedLen: Int, name: String): ByteArray {
        // Any other length, including an empty string, fails here before decoding is tried.
        if (hex.length != expectedLen) {
            throw IllegalArgumentException(
                "$name 必须为 $expectedLen 字符 hex，实际 ${hex.length}。" +
                        "若 api.security.enabled=false 不该走到这里——请检查 KtorApiExtender 守卫与 " +
                        "install lambda 中 BootstrapManager 的 resolve 路径。",
            )
        }
        return try {
            hex.hexToByteArray()
        } catch (e: IllegalArgumentException) {
            // The segment name is added and the standard-library error is kept as the cause.
            throw IllegalArgumentException("$name 含非法 hex 字符", e)
        }
    }
}
