/*
 * Holds the shared pieces of the request-security plugin: attribute keys that let a single request
 * opt out, the plugin's config holder, a clock corrected by server time, and the HMAC signer for
 * X-Signature. The config defaults to security off, signing on and a 10000 ms bootstrap wait.
 */
package com.yy.myuko.api.secure

import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import com.yy.myuko.api.secure.bootstrap.BootstrapState
import com.yy.myuko.core.crypto.hmacSha256
import com.yy.myuko.core.crypto.toHexLowercase
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import io.ktor.util.AttributeKey
import kotlinx.coroutines.flow.Flow

/** 请求带上该属性（true）时 [ApiSecurity] 完全跳过。 */
val skipSecurityKey: AttributeKey<Boolean> = AttributeKey("ApiSkipSecurity")

/** 请求带上该属性（true）时不签名，公共 header 照常注入。 */
val skipSignatureKey: AttributeKey<Boolean> = AttributeKey("ApiSkipSignature")

/** [ApiSecurity] 插件配置。 */
class ApiSecurityConfig {
    var appId: String = ""
    var enabled: Boolean = false
    var signatureEnabled: Boolean = true
    var bootstrapTimeoutMs: Long = 10000
    var deviceProvider: DeviceProvider? = null
    var bootstrapStateFlow: Flow<BootstrapState>? = null
    var bootstrapManager: BootstrapManager? = null
}

/** 安全栈无法完成请求（如引导配置不可用）。 */
class ApiSecurityException(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * 时间偏移：以服务端时间校正本机时钟。
 */
internal class TimeOffsetState(private val now: () -> Long) {
    /**
     * Volatile, so an offset written on one thread is seen by requests signing on another.
     */
    @Volatile
    private var offsetMs: Long = 0

    fun updateTimeOffset(serverTimeMs: Long) {
        // Example: a server time of 1_000_500 against a local 1_000_000 gives an offset of 500, so
        // correctedNow returns local time plus 500.
        offsetMs = serverTimeMs - now()
    }

    fun correctedNow(): Long = now() + offsetMs
}

/**
 * X-Signature：以 signSecret 为 key，对 "timestamp\nnonce\nappId" 做 HMAC-SHA256，小写 hex。
 */
object ApiSignatureSigner {
    /**
     * With timestamp 1000, nonce n1 and appId a, the message is "1000\nn1\na". The secret's UTF-8
     * bytes are the key, and the 32-byte MAC becomes 64 lowercase hex characters.
     */
    fun sign(timestamp: Long, nonce: String, appId: String, signSecret: String): String =
        toHexLowercase(hmacSha256(signSecret.encodeToByteArray(), "$timestamp\n$nonce\n$appId".encodeToByteArray()))
}
