/*
 * Holds the serializable device context that is turned into JSON and encrypted for the
 * fingerprint, the exception raised when fingerprint assembly or signing fails, and a helper that
 * packs the app version and edition into one Base64 string.
 */
package com.yy.myuko.feature.devicefingerprint

import kotlin.io.encoding.Base64
import kotlinx.serialization.Serializable

/**
 * 设备上下文：指纹加密的明文，序列化为 JSON 后加密进 `X-Device-Fingerprint`。
 */
@Serializable
data class DeviceContext(
    val deviceId: String,
    val deviceName: String,
    val deviceModel: String,
    val os: String,
    val osVersion: String,
    val appVersion: String,
    val appVersionCode: Long,
    val packageName: String,
    val appSignatureSha256: String,
    val hotplugVersion: String,
    val platform: String,
    val deviceType: Int,
    val screenWidth: Int,
    val screenHeight: Int,
    val language: String,
    val timeZone: String,
    val networkType: String,
    val timestamp: Long,
    val biBase64: String,
)

/** 设备指纹组装 / 签名失败。 */
class DeviceFingerprintException(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * 构建信息（build info）编码：`appVersion;appVersionCode;edition` 的 UTF-8 字节做 Base64，
 * edition 为 `special` 或 `standard`。
 */
internal object DeviceContextBiEncoder {
    fun encode(appVersion: String, appVersionCode: Long, isSpecialEdition: Boolean): String {
        val edition = if (isSpecialEdition) "special" else "standard"
        // For example, version 1.2 with code 34 and no special edition joins to "1.2;34;standard",
        // and its UTF-8 bytes are then encoded with the standard Base64 alphabet and padding.
        return Base64.encode("$appVersion;$appVersionCode;$edition".encodeToByteArray())
    }
}
