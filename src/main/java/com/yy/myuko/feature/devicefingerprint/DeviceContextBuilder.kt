/*
 * Collects device and app details from the provider into one DeviceContext, with each read wrapped
 * so that a thrown exception becomes a fixed fallback value. The caller's timestamp and the
 * isSpecialEdition flag come in from outside. The app version string and code are read once and
 * then reused for the encoded bi field.
 */
package com.yy.myuko.feature.devicefingerprint

import com.yy.myuko.feature.deviceinfo.DeviceProvider

/**
 * 把 [DeviceProvider] 的各字段收束成一份 [DeviceContext]。
 *
 * 设计：
 * - **每字段独立 try-catch**，任一字段拉失败就退到合理兜底，字段读取本身不抛异常。
 */
class DeviceContextBuilder(
    private val provider: DeviceProvider,
    private val isSpecialEdition: Boolean,
) {
    /**
     * @param timestamp 调用方传入的时间戳，原样写入 [DeviceContext]。
     */
    fun build(timestamp: Long): DeviceContext {
        // Both a thrown exception and a blank result give the default, so a name of "   " becomes
        // "Unknown".
        fun safeString(default: String, f: () -> String): String =
            runCatching { f().ifBlank { default } }.getOrDefault(default)
        // Only exceptions trigger the default; a real 0 or negative value passes through
        // unchanged.
        fun safeInt(default: Int, f: () -> Int): Int =
            runCatching { f() }.getOrDefault(default)
        fun safeLong(default: Long, f: () -> Long): Long =
            runCatching { f() }.getOrDefault(default)

        // Read into locals so the context field and DeviceContextBiEncoder.encode get the same
        // value.
        val appVersionStr = safeString("Unknown") { provider.appVersion }
        // A failed read yields 0L, and the encoder then receives that 0L as well.
        val appVersionCode = safeLong(0L) { provider.appVersionCode }

        // For fields whose default is "", a blank value and a failed read both end up as "".
        return DeviceContext(
            deviceId             = safeString("Unknown") { provider.deviceId },
            deviceName           = safeString("Unknown") { provider.deviceName },
            deviceModel          = safeString("Unknown") { provider.deviceModel },
            os                   = safeString("Unknown") { provider.os },
            osVersion            = safeString("Unknown") { provider.osVersion },
            appVersion           = appVersionStr,
            appVersionCode       = appVersionCode,
            packageName          = safeString("") { provider.packageName },
            appSignatureSha256   = safeString("") { provider.appSignatureSha256 },
            hotplugVersion       = safeString("") { provider.hotplugVersion },
            platform             = safeString("other") { provider.platform },
            deviceType           = safeInt(1) { provider.deviceType },
            screenWidth          = safeInt(0) { provider.screenWidth },
            screenHeight         = safeInt(0) { provider.screenHeight },
            language             = safeString("en") { provider.language },
            timeZone             = safeString("UTC") { provider.timeZone },
            networkType          = safeString("other") { provider.networkType },
            timestamp            = timestamp,
            // biBase64 在其余字段读完之后，用上面已拉到的 appVersion / appVersionCode 计算，
            // 不再重新调 provider。
            biBase64             = DeviceContextBiEncoder.encode(appVersionStr, appVersionCode, isSpecialEdition),
        )
    }
}
